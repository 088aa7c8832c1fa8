/*
 * Routes a call value to a handler by its function name. The no-argument constructor fills a map
 * from each registered handler's command list and keeps d0_2 as the fallback, and dispatch looks
 * the name up there. The other two constructors store unrelated values in the same two fields.
 * Because register and dispatch cast routes to a map, they work only on the first form.
 */
package app.router;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import u1.h;

import x2.b0_2;
import x2.c0_2;
import x2.d0_2;
import x2.e0_2;
import x2.f0_2;
import x2.o_2;
import x2.p;
import x2.u_2;
import x2.v_2;
import x2.w_2;
import x2.x4;
import x2.x_2;
import x2.z3_2;
import x2.z_2;

public final class CallRouter implements b_2 {
    // handlers by function name, or the first value given to the other constructors
    public final Object /* (name, v_2) */ routes;

    // fallback handler, or the second value given to the other constructors
    public final Object fallback;

    public CallRouter() {
        routes = new HashMap<>();
        fallback = new d0_2();

        register(new u_2());
        register(new w_2());
        register(new x_2());
        register(new z_2());
        register(new b0_2());
        register(new c0_2());
        register(new e0_2());
    }

    public CallRouter(CustomEventAdapter adapter, h listener) {
        routes = adapter;
        fallback = listener;
    }

    public CallRouter(String name, String[] values) {
        routes = name;
        fallback = values;
    }

    /**
     * Maps every command in the handler's list under its name. A name registered twice keeps the
     * later handler, so registration order decides conflicts.
     */
    public void register(v_2 handler) {
        for (f0_2 command : (ArrayList<f0_2>) handler.a) {
            String key = String.valueOf(command.p);
            ((Map<String, v_2>) routes).put(key, handler);
        }
    }

    /**
     * Only p values are routed; any other value comes back unchanged. A name with no route goes to
     * the fallback with the same scope and arguments.
     */
    public o_2 dispatch(z3_2 scope, o_2 value) {
        x4.c(scope);

        if (value instanceof p) {
            p msg = (p) value;

            String method = msg.p;
            ArrayList args = msg.q;

            v_2 handler;
            if (((Map<String, v_2>) routes).containsKey(method)) {
                handler = (v_2) ((Map<String, v_2>) routes).get(method);
            } else {
                handler = (v_2) fallback;
            }

            return handler.a(method, scope, args);
        } else {
            return value;
        }
    }
}
