// Stand-in for the components library's container.
package k3;

public interface x_2 {
    Object a(Class<?> type);
}
