package components;

import java.util.Set;

/** Stand-in for Firebase components' ComponentContainer (not served here); setOf = setOf(Qualified). */
public interface DependencyContainer {
    Set setOf(Qualifier type);
}
