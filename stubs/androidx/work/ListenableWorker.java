// Stand-in for the work library's worker and its results (a_2, with b_2 "retry").
package androidx.work;

public abstract class ListenableWorker {
    public static abstract class a_2 {
        public static final class b_2 extends a_2 {
        }
    }
}
