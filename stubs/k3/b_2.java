// Stand-in for the components library's component: name a, provided types b, dependencies c,
// instantiation d, type e, factory f and published events g.
package k3;

import java.util.Set;

public final class b_2<T> {
    public final String a;
    public final Set<Class<? super T>> b;
    public final Set<Object> c;
    public final int d;
    public final int e;
    public final e_2 f;
    public final Set<Class<?>> g;

    public b_2(String a, Set<Class<? super T>> b, Set<Object> c, int d, int e, e_2 f, Set<Class<?>> g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
