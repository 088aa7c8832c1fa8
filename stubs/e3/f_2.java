// Stand-in for the consent SDK's request parameters and their builder.
package e3;

public final class f_2 {
    public final e3.a_2 debugSettings;

    public f_2(a_2 builder) {
        this.debugSettings = builder.a;
    }

    public static final class a_2 {
        public e3.a_2 a;
    }
}
