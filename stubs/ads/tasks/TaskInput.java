package ads.tasks;

/** Stand-in for an unidentified library value (ContactClickListener2's default kind, a library inside; not served here): its data; compile-only, never made at run time. */
public abstract class TaskInput {
    public Object data;
}
