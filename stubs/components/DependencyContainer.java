package components;

import java.util.Set;

import deferred.DeferredInstance;
import provider.Provider;

/**
 * Stand-in for Firebase components' ComponentContainer (not served here): resolve = get, getSet = setOf,
 * getSetProvider = setOfProvider, the Qualified forms under their own names.
 */
public interface DependencyContainer {
    Object resolve(Class type);

    Object resolveQualified(QualifiedType type);

    Provider getProvider(Class type);

    Provider getQualifiedProvider(QualifiedType type);

    DeferredInstance getDeferred(Class type);

    DeferredInstance getQualifiedDeferred(QualifiedType type);

    Set getSet(QualifiedType type);

    Provider getSetProvider(QualifiedType type);
}
