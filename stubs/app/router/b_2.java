// Stand-in for the script engine's command router type.
package app.router;

import x2.o_2;
import x2.z3_2;

public interface b_2 {
    o_2 dispatch(z3_2 scope, o_2 value);
}
