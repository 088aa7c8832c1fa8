// Stand-in for the ad SDK's rewarded ad: its in-process service loads any request that names a
// package; an empty ad unit id is refused.
package ipc.binder;

import android.content.Context;

public final class RewardedAdLoader {
    public final Context context;
    public final String adUnitId;
    public final AdService service;

    public RewardedAdLoader(Context context, String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must be set");
        }
        this.context = context;
        this.adUnitId = adUnitId;
        // The ad SDK fetches ads over the network, but this stub answers at once.
        this.service = new AdService() {
            @Override
            public void loadAd(AdRequestData request, AdLoadListener listener) {
                if (request.packageName == null) listener.onAdFailedToLoad(1);
                else listener.onAdLoaded();
            }
        };
    }
}
