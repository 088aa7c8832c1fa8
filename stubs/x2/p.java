// Stand-in for the script engine's call: command code p with arguments q.
package x2;

import java.util.ArrayList;

public final class p extends o_2 {
    public final String p;
    public final ArrayList q;

    public p(String p, ArrayList q) {
        super(null);
        this.p = p;
        this.q = q;
    }
}
