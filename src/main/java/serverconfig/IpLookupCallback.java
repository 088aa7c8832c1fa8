package serverconfig;

import app.core.BannerRequester;
import app.game.util.GameState;
import app.game.util.GameUtils;

import android.content.Context;

import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores an IP lookup result: the ip goes into GameState and prefs, and country, city, region and
 * org go into prefs keyed by that ip. DeviceReporter reads these back.
 */
public final class IpLookupCallback extends ResponseCallback {
    public final BannerRequester ipService;
    public final Context context;

    public IpLookupCallback(BannerRequester bannerRequester, Context context) {
        super();
        this.ipService = bannerRequester;
        this.context = context;
    }
    @Override
    public final void onError(String s) {

    }
    @Override
    public final void onFinish() {

    }
    @Override
    public final void onResponse(String jsonObject_Config) {
        BannerRequester bannerRequester = this.ipService;
        Context ctx = this.context;
        bannerRequester.getClass();
        try {
            String body = new String(jsonObject_Config);
            JSONObject json = new JSONObject(body);
            // getString throws on a missing key. Values stored before the throw stay saved, and
            // later ones are skipped.
            String preference = json.getString("ip");
            GameState.ipAddress = preference;
            GameUtils.putPref(ctx, "ip_address", preference);
            String value = json.getString("country");
            // Suffixing keys with the ip keeps data for different addresses apart.
            GameUtils.putPref(ctx, "country_" + preference, value);
            value = json.getString("city");
            GameUtils.putPref(ctx, "city_" + preference, value);
            value = json.getString("region");
            GameUtils.putPref(ctx, "region_" + preference, value);
            value = json.getString("org");
            GameUtils.putPref(ctx, "org_" + preference, value);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
