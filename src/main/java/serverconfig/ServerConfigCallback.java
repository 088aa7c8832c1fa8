/*
 * Applies a server config reply to GameState, but only when "result" reads OK after trimming and
 * upper-casing. The five string fields up to version change only when the reply gives a non-empty
 * value, so absent ones keep their earlier values. must_update can only turn the flag on.
 * ip_address, admin_ids and the three reward counts are assigned whatever the getters return, even
 * for an absent key. Any exception, including malformed JSON, is swallowed. The Context argument
 * is not kept.
 */
package serverconfig;

import app.core.ServerConfig;
import app.game.util.GameState;
import app.game.util.GameUtils;

import android.content.Context;

import network.ResponseCallback;

import org.json.JSONObject;

public final class ServerConfigCallback extends ResponseCallback {
    public final ServerConfig configStore;

    public ServerConfigCallback(ServerConfig serverConfig, Context context) {
        super();
        this.configStore = serverConfig;
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onResponse(String response) {
        ServerConfig serverConfig = this.configStore;
        // Throws NullPointerException here when configStore is null, and the catch below swallows
        // it.
        serverConfig.getClass();
        try {
            JSONObject json = new JSONObject(response);
            String result = GameUtils.getStringOrEmpty("result", json);
            // " ok " and "Ok" pass as well. The upper-casing uses the default locale.
            if (result != null && result.trim().toUpperCase().equals("OK")) {
                String value = GameUtils.getStringOrEmpty("update_ask", json);
                if (!value.equals("")) {
                    GameState.updateAsk = value;
                }
                value = GameUtils.getStringOrEmpty("server_pack", json);
                if (!value.equals("")) {
                    GameState.serverPack = value;
                }
                value = GameUtils.getStringOrEmpty("update_url", json);
                if (!value.equals("")) {
                    GameState.updateUrl = value;
                }
                value = GameUtils.getStringOrEmpty("push_message", json);
                if (!value.equals("")) {
                    GameState.pushMessage = value;
                }
                value = GameUtils.getStringOrEmpty("version", json);
                if (!value.equals("")) {
                    GameState.latestVersion = value;
                }
                value = GameUtils.getStringOrEmpty("must_update", json);
                // Only the exact text "1" sets mustUpdate. Nothing here ever sets it back to
                // false.
                if (value != null && value.trim().length() > 0 && value.equals("1")) {
                    GameState.mustUpdate = true;
                }
                // Assigned even when empty, so a reply without this key replaces an IP cached
                // earlier by IpLookupCallback.
                GameState.ipAddress = GameUtils.getStringOrEmpty("ip_address", json);
                GameState.adminIds = GameUtils.getStringOrEmpty("admin_ids", json);
                GameState.rubyToOpenOneWord = GameUtils.getIntOrZero("ruby_to_open_1_word", json);
                GameState.rubyForRewardedVideo = GameUtils.getIntOrZero("ruby_for_rewarded_video", json);
                GameState.stagesForRewardedVideo = GameUtils.getIntOrZero("stages_for_rewarded_video", json);
            }
            return;
        } catch (Exception ignored) {
            return;
        }
    }
}
