// Stand-in for the ad SDK's request builder.
package adclient;

import android.content.Context;

import ipc.binder.AdRequestData;

public final class AdUtils {
    public static AdRequestData buildRequest(Context context, AdRequestParams params) {
        return new AdRequestData(context.getPackageName(), params == null ? null : params.keywords);
    }
}
