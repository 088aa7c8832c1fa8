// Stand-in for the ad SDK's full-screen content callback: e() dismissed, l() shown, j() failed to show.
package androidx.fragment.app;

public abstract class m_2 {
    public void e() {
    }

    public void l() {
    }

    public void j() {
    }
}
