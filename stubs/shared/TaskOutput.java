package shared;

/** Stand-in for an unidentified library value made from a TaskInput's data (ContactClickListener2's default kind; not served here); compile-only, never made at run time. */
public final class TaskOutput {
    public TaskOutput(Object data) {
        throw new UnsupportedOperationException();
    }
}
