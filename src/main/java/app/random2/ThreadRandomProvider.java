package app.random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import s6.b_2;

public final class ThreadRandomProvider extends wb.a_2 {
    /**
     * Returns the calling thread's own generator, which must not be handed to other threads.
     */
    @Override
    public final Random a() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        b_2.t("current(...)", current);
        return current;
    }
}
