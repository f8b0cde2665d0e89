package components;

/** Stand-in for Firebase components' ComponentRuntime (not served here); a type only. */
public abstract class ComponentRuntime {
}
