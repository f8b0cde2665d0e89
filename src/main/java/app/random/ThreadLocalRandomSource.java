package app.random;

import j5.i_2;

import java.util.Random;

import s6.b_2;

/**
 * Hands out whatever randomStore holds, cast to Random; a value of any other type fails the cast.
 */
public final class ThreadLocalRandomSource extends RandomProvider {

   public final i_2 randomStore = new i_2(8);

   @Override
   public final Random getRandom() {
      Object random = this.randomStore.get();
      b_2.t("get(...)", random);
      return (Random)random;
   }
}
