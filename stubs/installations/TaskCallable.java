package installations;

/** Stand-in for a Firebase Messaging/installations blocking call run as a task (not served here); execute gives its result. */
public interface TaskCallable {
    Object execute() throws Exception;
}
