/*
 * Combines the results of two futures into one result object chosen by kind: 0 yields a JSON
 * response pair, 1 a combined result, and any other kind a string pair. call() blocks on each
 * future's get(), so interruption or a failed input surfaces as InterruptedException or
 * ExecutionException.
 */
package ads.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class IndexedCallable implements Callable {
    public final PendingFuture firstInput;
    public final PendingFuture secondInput;
    public final int kind;

    public IndexedCallable(PendingFuture firstInput, PendingFuture secondInput, int kind) {
        this.kind = kind;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }


    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        int kind = this.kind;
        Future second = this.secondInput;
        Future first = this.firstInput;
        switch (kind) {
            case 0:
                return new JsonResponsePair((JSONObject) first.get(), (ResponseContext) second.get());
            case 1:
                // second.get() is read twice; a completed future returns the same ResultParts both
                // times. Its second part is passed before its first.
                return new CombinedResult((PrimaryResult) first.get(), ((ResultParts) second.get()).second, ((ResultParts) second.get()).first);
            default:
                // Every kind other than 0 and 1 lands here, so both futures must then yield
                // Strings.
                return new StringPairResult(1, (String) first.get(), (String) second.get());
        }
    }
}
