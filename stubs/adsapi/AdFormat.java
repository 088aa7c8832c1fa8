// Stand-in for the ad SDK's ad formats.
package adsapi;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
