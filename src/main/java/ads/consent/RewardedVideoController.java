/*
 * Receives the user's reward for a rewarded video and tracks that video's state. The loaded ad and
 * the loaded flag are filled in by RewardedVideoLoadCallback. The rewarded flag is set here once a
 * reward arrives.
 */
package ads.consent;

import android.app.Activity;
import android.os.RemoteException;

import ads.AdLoader;

import adsapi.RewardListener;

import binder.AdLog;
import binder.RewardItemBinder;
import binder.RewardItemWrapper;

import app.game.util.GameState;

public final class RewardedVideoController implements RewardListener {

    public RewardedVideoController(Activity activity, AdsListener videoListener) {
        this.activity = activity;
        this.videoListener = videoListener;
    }

    public AdLoader rewardedAd;
    public Activity activity;
    public AdsListener videoListener;
    public boolean rewarded = false;
    public boolean loaded = false;

    @Override
    public final void onUserEarnedReward(RewardItemWrapper rewardItem) {
        // The amount and type are fetched only to forward the calls to the binder; their values
        // are discarded. A null delegate skips both calls.
        RewardItemBinder amountItem = (RewardItemBinder) rewardItem.delegate;
        if (amountItem != null) {
            try {
                amountItem.getAmount();
            } catch (RemoteException e) {
                // A RemoteException is logged and swallowed, so the flags below are still set even
                // when the remote calls fail.
                AdLog.warn("Could not forward getAmount to RewardItem", e);
            }
        }
        RewardItemBinder typeItem = (RewardItemBinder) rewardItem.delegate;
        if (typeItem != null) {
            try {
                typeItem.getType();
            } catch (RemoteException e) {
                AdLog.warn("Could not forward getType to RewardItem", e);
            }
        }
        // The stats-changed flag is set before the reward is marked.
        GameState.statsChanged = true;
        this.rewarded = true;
    }
}
