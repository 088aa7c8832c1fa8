/*
 * Loads a banner ad when run. The constructor fixes the format to BANNER and keeps the context,
 * the request config and the callback. run hands them to a new BannerAdLoader, whose load reports
 * to that callback.
 */
package ads.banner;

import android.content.Context;

import androidx.fragment.app.m_2;

import adsapi.AdFormat;
import adsapi.AdRequestConfig;

import binder.BannerAdLoader;

import callbacks.BannerLoadCallback;

public final class BannerAdLoaderTask implements Runnable {
    public final AdFormat adSize;
    public final m_2 callback;
    public final Context context;
    public final AdRequestConfig listener;

    public BannerAdLoaderTask(Context context, AdRequestConfig listener, BannerLoadCallback callback) {
        AdFormat format = AdFormat.BANNER;
        this.context = context;
        this.adSize = format;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        AdFormat adSize = this.adSize;
        AdRequestConfig listener = this.listener;
        m_2 callback = this.callback;
        // A null config passes a null request to the loader rather than failing here. Each run
        // builds a fresh loader.
        new BannerAdLoader(context, adSize, listener == null ? null : listener.request).load(callback);
    }
}
