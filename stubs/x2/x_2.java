// Stand-in for the script engine's handler of EQUALS LESS_THAN.
package x2;

import java.util.ArrayList;

public final class x_2 extends v_2 {
    public x_2() {
        super(f0_2.EQUALS, f0_2.LESS_THAN);
    }

    @Override
    public o_2 a(String code, z3_2 scope, ArrayList args) {
        o_2 x = arg(scope, args, 0);
        o_2 y = arg(scope, args, 1);
        return new o_2(f0_2.of(code) == f0_2.EQUALS ? String.valueOf(x.value).equals(String.valueOf(y.value)) : x.number() < y.number());
    }
}
