// Stand-in for the components library's factory.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
