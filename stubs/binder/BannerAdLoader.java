// Stand-in for the ad SDK's banner loader: a request shows the banner, no request fails it.
package binder;

import android.content.Context;

import androidx.fragment.app.m_2;

import adrequest.AdRequestParcel;
import adsapi.AdFormat;

public final class BannerAdLoader {
    public final Context context;
    public final AdFormat format;
    public final AdRequestParcel request;

    public BannerAdLoader(Context context, AdFormat format, AdRequestParcel request) {
        this.context = context;
        this.format = format;
        this.request = request;
    }

    public void load(m_2 callback) {
        if (request == null) callback.j();
        else callback.l();
    }
}
