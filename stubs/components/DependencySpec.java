package components;

/** Stand-in for Firebase components' Dependency (not served here): injection, type and the target it names; compile-only, never made at run time. */
public abstract class DependencySpec {
    public int injection;
    public int type;
    public QualifiedType target;
}
