// Stand-in for the script engine's command handler: a lists the commands it handles.
package x2;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class v_2 {
    public final ArrayList<f0_2> a = new ArrayList<f0_2>();

    public v_2(f0_2... commands) {
        a.addAll(Arrays.asList(commands));
    }

    public abstract o_2 a(String code, z3_2 scope, ArrayList args);

    public static o_2 arg(z3_2 scope, ArrayList args, int index) {
        return scope.b(args.get(index));
    }
}
