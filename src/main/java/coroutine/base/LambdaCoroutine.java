package coroutine.base;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class LambdaCoroutine extends IntercepableCoroutine implements FunctionBase {

  public LambdaCoroutine(Continuation completion) {
    super(completion);
    // Every lambda coroutine reports arity 2 through getArity().
    arity = 2;
  }

  @Override
  public final int getArity() {
    return this.arity;
  }

  @Override
  public final String toString() {
    // Without a completion, rendering goes through Reflection instead of the inherited toString.
    if (getCompletion() == null) {
      String rendered = Reflection.renderLambdaToString(this);
      Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
      return rendered;
    } else {
      String text = super.toString();
      return text;
    }
  }

  public final int arity;

}
