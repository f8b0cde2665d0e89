/*
 * Base continuation that keeps its coroutine context and the intercepted continuation, giving the
 * intercepted one back to the context's ContinuationInterceptor when released.
 */
package coroutine.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class IntercepableCoroutine extends BaseContinuationImpl {

  public final CoroutineContext context;

  /**
   * Starts as null and is not serialised, because the field is transient.
   */
  public transient Continuation intercepted;


  public IntercepableCoroutine(Continuation completion) {
    // Without a completion the context is null, and getContext() then fails at its null check.
    this(completion, completion != null ? completion.getContext() : null);
  }

  public IntercepableCoroutine(Continuation completion, CoroutineContext context) {
    super(completion);
    this.context = context;
  }

  /**
   * Hands the intercepted continuation back to the context's interceptor
   * and replaces the reference with the cleared marker.
   */
  @Override
  public final void releaseIntercepted() {
    Continuation intercepted = this.intercepted;
    // There is nothing to hand back when no interception happened or when the field points at this
    // object itself.
    if (intercepted != null && intercepted != this) {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);
      CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
      Intrinsics.checkNotNull(element);
      ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
      // the dispatcher's release, which the copy had inlined, reads private state of kotlinx-coroutines
      interceptor.releaseInterceptedContinuation(intercepted);
    }
    // The cleared marker is set on both paths, including when there was nothing to release.
    this.intercepted = CompletedContinuation.INSTANCE;
  }

  @Override
  public final CoroutineContext getContext() {
    CoroutineContext context = this.context;
    // Throws NullPointerException when no context was supplied or inherited.
    Intrinsics.checkNotNull(context);
    return context;
  }
}
