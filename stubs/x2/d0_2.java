// Stand-in for the script engine's handler of commands no other handler takes: refuses them.
package x2;

import java.util.ArrayList;

public final class d0_2 extends v_2 {
    @Override
    public o_2 a(String code, z3_2 scope, ArrayList args) {
        throw new IllegalArgumentException("Command not supported: " + code);
    }
}
