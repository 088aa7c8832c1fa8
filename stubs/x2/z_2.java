// Stand-in for the script engine's handler of AND OR.
package x2;

import java.util.ArrayList;

public final class z_2 extends v_2 {
    public z_2() {
        super(f0_2.AND, f0_2.OR);
    }

    @Override
    public o_2 a(String code, z3_2 scope, ArrayList args) {
        boolean and = f0_2.of(code) == f0_2.AND;
        // The second argument is evaluated only when the first does not decide.
        boolean x = arg(scope, args, 0).truth();
        return new o_2(and ? x && arg(scope, args, 1).truth() : x || arg(scope, args, 1).truth());
    }
}
