// Stand-in for the ad SDK's custom event adapter.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
