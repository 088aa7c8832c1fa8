// Stand-in for the components library's component factory.
package k3;

public interface e_2 {
    Object b(x_2 container);
}
