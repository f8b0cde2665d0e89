package components;

/** Stand-in for Firebase components' ComponentFactory (not served here); createComponents = create(container). */
public interface ComponentCreator {
    Object createComponents(DependencyContainer container);
}
