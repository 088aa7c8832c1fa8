// Stand-in for the ad SDK's reward listener.
package adsapi;

import binder.RewardItemWrapper;

public interface RewardListener {
    void onUserEarnedReward(RewardItemWrapper rewardItem);
}
