// Stand-in for the services library's object wrapper.
package p2;

public final class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
