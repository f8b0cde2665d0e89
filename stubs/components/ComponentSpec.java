package components;

import java.util.Set;

/** Stand-in for Firebase components' Component (not served here): its dependencies and published events; compile-only, never made at run time. */
public abstract class ComponentSpec {
    public Set dependencies;
    public Set publishedEvents;
}
