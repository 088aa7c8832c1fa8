// Stand-in for the ad SDK's service registry: A.c gives the utilities.
package p1;

import s1.q1_2;

public final class r_2 {
    public static final r_2 A = new r_2();
    public final q1_2 c = new q1_2();
}
