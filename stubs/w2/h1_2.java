// Stand-in for the consent SDK's consent information.
package w2;

public final class h1_2 {
    public final v_2 a;
    public final o1_2 b = new o1_2();
    public final p c;
    public final Object d = new Object();
    public final Object e = new Object();
    /** An update was requested (guarded by d). */
    public boolean f;
    /** A retry is running (guarded by e). */
    public boolean g;
    public e3.f_2 h;

    public h1_2(v_2 component) {
        this.a = component;
        this.c = component.forms;
    }

    /** The stored consent status. */
    public int a() {
        return a.b.getInt("consent_status", 0);
    }
}
