package work;

/** Stand-in for an unidentified Google Mobile Ads internal (not served here); a type only. */
public abstract class WorkPolicy {
}
