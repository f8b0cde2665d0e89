/*
 * Supplies AbstractPlatformRandom with a java.util.Random kept per thread: each thread gets its
 * own instance on its first getImpl call and reuses it afterwards.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

   public final ThreadLocal<Random> randomStore = ThreadLocal.withInitial(Random::new);

   @Override
   public final Random getImpl() {
      Object random = this.randomStore.get();
      Intrinsics.checkNotNullExpressionValue(random, "get(...)");
      return (Random)random;
   }
}
