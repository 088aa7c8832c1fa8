/*
 * Clears the shared AdHolder.rewardedAd from both e() and j(), so no ad object is kept after
 * either; l() leaves it in place.
 */
package ads.consent;

/**
 * Content callback that clears the shared rewarded ad in e() and j(); l() does nothing.
 */
public final class AdResetCallback extends androidx.fragment.app.m_2 {
    @Override
    public final void e() {
        AdHolder.rewardedAd = null;
    }
    @Override
    public final void l() {
    }
    @Override
    public final void j() {
        AdHolder.rewardedAd = null;
    }

    public AdResetCallback() {
    }
}
