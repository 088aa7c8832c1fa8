// Stand-in for the script engine's handler of NOT.
package x2;

import java.util.ArrayList;

public final class b0_2 extends v_2 {
    public b0_2() {
        super(f0_2.NOT);
    }

    @Override
    public o_2 a(String code, z3_2 scope, ArrayList args) {
        return new o_2(!arg(scope, args, 0).truth());
    }
}
