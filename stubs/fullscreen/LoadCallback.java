// Stand-in for the ad SDK's load callback.
package fullscreen;

import adsapi.AdLoadError;

public abstract class LoadCallback {
    public abstract void onAdFailedToLoad(AdLoadError error);

    public abstract void onAdLoaded(Object ad);
}
