// Stand-in for the script engine's handler of IF.
package x2;

import java.util.ArrayList;

public final class e0_2 extends v_2 {
    public e0_2() {
        super(f0_2.IF);
    }

    @Override
    public o_2 a(String code, z3_2 scope, ArrayList args) {
        return arg(scope, args, 0).truth() ? arg(scope, args, 1) : arg(scope, args, 2);
    }
}
