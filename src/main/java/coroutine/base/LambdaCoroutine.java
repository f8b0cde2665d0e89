package coroutine.base;

import nb.e_2;

import s6.b_2;

import vb.d_2;
import vb.i_2;
import vb.j_2;

public abstract class LambdaCoroutine extends IntercepableCoroutine implements d_2 {

  public LambdaCoroutine(e_2 completion) {
    super(completion);
    // Every lambda coroutine reports arity 2 through b().
    arity = 2;
  }

  @Override
  public final int b() {
    return this.arity;
  }

  @Override
  public final String toString() {
    // Without a completion, rendering goes through j_2.a instead of the inherited toString.
    if (completion == null) {
      i_2.a.getClass();
      String rendered = j_2.a(this);
      b_2.t("renderLambdaToString(...)", rendered);
      return rendered;
    } else {
      String text = super.toString();
      return text;
    }
  }

  public final int arity;

}
