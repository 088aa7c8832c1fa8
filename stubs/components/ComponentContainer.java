// Stand-in for the components library's container.
package components;

public interface ComponentContainer {
    Object get(Class<?> type);
}
