/*
 * Loads a rewarded ad or forwards a display request, depending on the integer mode it was built
 * with. All four arguments are stored as Object and are only cast inside run. Mode 0 treats them
 * as context, ad unit id, request config and load callback. It builds a RewardedAdLoader and, when
 * that loader has a service, sends it a built request with an AdLoadListener that wraps the
 * callback. Any other mode hands its arguments to AdInvoker.dispatch.
 */
package app.ads.reward;

import android.content.Context;
import android.os.RemoteException;

import ads.AdRequestConfig;

import adclient.AdRequestParams;
import adclient.AdUtils;

import ipc.binder.AdDisplayCallback;
import ipc.binder.AdHost;
import ipc.binder.AdInvoker;
import ipc.binder.AdLoadCallback;
import ipc.binder.AdLoadListener;
import ipc.binder.AdRequestData;
import ipc.binder.AdResultHandler;
import ipc.binder.AdService;
import ipc.binder.ErrorReporter;
import ipc.binder.Logger;
import ipc.binder.RewardedAdLoader;

/**
 * The meaning and type of each argument depend on mode, so a mismatched argument fails with
 * ClassCastException only when run executes.
 */
public final  class RewardedAdTask implements Runnable { public final int mode;
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final Object fourthArg;

  @Override public final void run() {
    switch (mode){
      case 0:{
        Context context = (Context)firstArg;
        String adUnitId = (String)secondArg;
        AdRequestConfig request = (AdRequestConfig)thirdArg;
        AdLoadCallback callback = (AdLoadCallback)fourthArg;
        // The outer try covers building the loader and the request; an IllegalStateException from
        // either is reported under a fixed label rather than thrown.
        try {
          RewardedAdLoader ad = new RewardedAdLoader(context, adUnitId);
          AdRequestParams converted = request.params;
          try {
            AdService service = ad.service;
            // When the loader has no service, no request is sent, and this code never invokes the
            // callback.
            if (service != null) {
              service.loadAd(AdUtils.buildRequest(ad.context, converted), new AdLoadListener(callback, ad));
            }
          } catch (RemoteException remoteException) {
            // A failed remote call is only logged, so the caller's callback gets no result from
            // this path.
            Logger.error("#007 Could not call remote method.", remoteException);
          }
        }
        catch (IllegalStateException ex) {
          ErrorReporter.of(context).report("RewardedInterstitialAd.load", ex);
        }
        break;
      }
      default:{
        // Every mode other than 0 reaches this branch, and its arguments must arrive in the order
        // host, result handler, request data, display callback.
        AdHost host=(AdHost)firstArg;
        AdResultHandler resultHandler=(AdResultHandler) secondArg;
        AdRequestData requestData=(AdRequestData)thirdArg;
        AdDisplayCallback displayCallback=(AdDisplayCallback)fourthArg;
        AdInvoker invoker = host.invoker;
        AdInvoker.dispatch(resultHandler, requestData,displayCallback);
        break;
      }
    }
  }

  public RewardedAdTask(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int mode){
    this.mode=mode;
    this.firstArg=firstArg;
    this.secondArg=secondArg;
    this.thirdArg=thirdArg;
    this.fourthArg=fourthArg;
  }
}
