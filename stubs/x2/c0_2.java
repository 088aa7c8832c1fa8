// Stand-in for the script engine's handler of CONCAT.
package x2;

import java.util.ArrayList;

public final class c0_2 extends v_2 {
    public c0_2() {
        super(f0_2.CONCAT);
    }

    @Override
    public o_2 a(String code, z3_2 scope, ArrayList args) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < args.size(); i++) text.append(arg(scope, args, i).value);
        return new o_2(text.toString());
    }
}
