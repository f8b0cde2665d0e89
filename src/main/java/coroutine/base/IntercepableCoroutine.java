package coroutine.base;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import ads.core.gu0;

import nb.e_2;
import nb.f_2;
import nb.g_2;
import nb.i_2;

import s6.b_2;

public abstract class IntercepableCoroutine extends BaseCoroutine {

  public final i_2 context;

  public transient e_2 intercepted;


  public IntercepableCoroutine(e_2 completion) {
    // With no completion the context is null for good, since the field is final.
    this(completion, completion != null ? completion.getContext() : null);
  }

  public IntercepableCoroutine(e_2 completion, i_2 context) {
    super(completion);
    this.context = context;
  }

  /**
   * Detaches a pending cancellable continuation held by the intercepted
   * continuation and replaces the reference with the cleared marker.
   */
  @Override
  public final void releaseIntercepted() {
    e_2 intercepted = this.intercepted;
    // Nothing to detach when unset or when the field holds this coroutine itself.
    if (intercepted != null && intercepted != this) {
      i_2 context = this.context;
      b_2.o(context);
      int keyId = f_2.j;
      g_2 element = context.v(gu0.E);
      b_2.o(element);
      f_2 interceptor = (f_2) element;
      // Any other intercepted continuation must be a gc.e_2, or this cast throws
      // ClassCastException.
      gc.e_2 dispatched = (gc.e_2) intercepted;
      AtomicReferenceFieldUpdater updater;
      // spin while the state still holds the claimed marker
      do {
        updater = gc.e_2.A;
      } while (updater.get(dispatched) == f8.f_2.e);
      Object state = updater.get(dispatched);
      cc.e_2 cancellable;
      if (state instanceof cc.e_2) {
        cancellable = (cc.e_2) state;
      } else {
        cancellable = null;
      }
      if (cancellable != null) {
        cancellable.k();
      }
    }
    // Set on every path, so the old continuation is never kept after this call.
    this.intercepted = CoroutineState.CLEARED;
  }

  @Override
  public final i_2 getContext() {
    i_2 context = this.context;
    b_2.o(context);
    return context;
  }
}
