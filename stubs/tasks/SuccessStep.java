package tasks;

/** Stand-in for Play services' SuccessContinuation as SwitchAdapter implements it (library inside, never run); createTask = then. */
public interface SuccessStep {
    PendingTask createTask(Object arg);
}
