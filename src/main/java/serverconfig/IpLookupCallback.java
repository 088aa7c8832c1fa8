/*
 * Parses the JSON reply of an IP lookup. It sets GameState.ipAddress and saves the ip, then
 * country, city, region and org under keys suffixed with that ip, which DeviceReporter later
 * reads. Errors and completion do nothing.
 */
package serverconfig;

import app.core.IpInfo;
import app.game.util.GameState;
import app.game.util.GameUtils;

import android.content.Context;

import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpLookupCallback extends ResponseCallback {
    public final IpInfo ipService;
    public final Context context;

    public IpLookupCallback(IpInfo ipInfo, Context context) {
        super();
        this.ipService = ipInfo;
        this.context = context;
    }
    @Override
    public final void onError(String s) {

    }
    @Override
    public final void onFinish() {

    }
    @Override
    public final void onResponse(String response) {
        IpInfo ipInfo = this.ipService;
        Context ctx = this.context;
        // Throws NullPointerException here when ipService is null.
        ipInfo.getClass();
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when a key is missing. Fields are saved in order, so the ones
            // before a missing key stay stored and the rest are skipped.
            String ip = json.getString("ip");
            GameState.ipAddress = ip;
            GameUtils.putPref(ctx, "ip_address", ip);
            String value = json.getString("country");
            GameUtils.putPref(ctx, "country_" + ip, value);
            value = json.getString("city");
            GameUtils.putPref(ctx, "city_" + ip, value);
            value = json.getString("region");
            GameUtils.putPref(ctx, "region_" + ip, value);
            value = json.getString("org");
            GameUtils.putPref(ctx, "org_" + ip, value);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
