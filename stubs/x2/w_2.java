// Stand-in for the script engine's handler of MULTIPLY DIVIDE.
package x2;

import java.util.ArrayList;

public final class w_2 extends v_2 {
    public w_2() {
        super(f0_2.MULTIPLY, f0_2.DIVIDE);
    }

    @Override
    public o_2 a(String code, z3_2 scope, ArrayList args) {
        double x = arg(scope, args, 0).number();
        double y = arg(scope, args, 1).number();
        return new o_2(f0_2.of(code) == f0_2.MULTIPLY ? x * y : x / y);
    }
}
