// Stand-in for the script engine's scope: evaluates an argument through the router.
package x2;

import app.router.b_2;

public final class z3_2 {
    public final b_2 router;

    public z3_2(b_2 router) {
        this.router = router;
    }

    public o_2 b(Object argument) {
        return router.dispatch(this, (o_2) argument);
    }
}
