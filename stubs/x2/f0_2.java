// Stand-in for the script engine's commands, each with its code p.
package x2;

public enum f0_2 {
    ADD(0), SUBTRACT(1), MULTIPLY(2), DIVIDE(3), EQUALS(4), LESS_THAN(5), AND(6), OR(7), NOT(8), CONCAT(9), IF(10);

    public final int p;

    f0_2(int p) {
        this.p = p;
    }

    public static f0_2 of(String code) {
        return values()[Integer.parseInt(code)];
    }
}
