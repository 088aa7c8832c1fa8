package serverconfig;

import app.core.InterstitialRequester;
import app.game.util.GameState;
import app.game.util.GameUtils;

import android.content.Context;

import network.ResponseCallback;

import org.json.JSONObject;

/**
 * Copies server config into GameState only when result is OK. Any other result, and any parse
 * failure, leaves GameState as it was.
 */
public final class ServerConfigCallback extends ResponseCallback {
    public final InterstitialRequester configStore;

    /**
     * The context is accepted but not kept.
     */
    public ServerConfigCallback(InterstitialRequester interstitialRequester, Context context) {
        super();
        this.configStore = interstitialRequester;
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onResponse(String jsonObject_Config) {
        InterstitialRequester requester = this.configStore;
        requester.getClass();
        try {
            JSONObject json = new JSONObject(jsonObject_Config);
            String stringOrEmpty = GameUtils.getStringOrEmpty("result", json);
            // The result is trimmed and upper-cased before the check, so " ok " also counts.
            if (stringOrEmpty != null && stringOrEmpty.trim().toUpperCase().equals("OK")) {
                String aStringOrEmpty = GameUtils.getStringOrEmpty("update_ask", json);
                // An empty value keeps the previous GameState value, so a response only overwrites
                // the fields it fills.
                if (!aStringOrEmpty.equals("")) {
                    GameState.updateAsk = aStringOrEmpty;
                }
                aStringOrEmpty = GameUtils.getStringOrEmpty("server_pack", json);
                if (!aStringOrEmpty.equals("")) {
                    GameState.serverPack = aStringOrEmpty;
                }
                aStringOrEmpty = GameUtils.getStringOrEmpty("update_url", json);
                if (!aStringOrEmpty.equals("")) {
                    GameState.updateUrl = aStringOrEmpty;
                }
                aStringOrEmpty = GameUtils.getStringOrEmpty("push_message", json);
                if (!aStringOrEmpty.equals("")) {
                    GameState.pushMessage = aStringOrEmpty;
                }
                aStringOrEmpty = GameUtils.getStringOrEmpty("version", json);
                if (!aStringOrEmpty.equals("")) {
                    GameState.latestVersion = aStringOrEmpty;
                }
                aStringOrEmpty = GameUtils.getStringOrEmpty("must_update", json);
                // Only the exact text "1" sets mustUpdate. Nothing here ever sets it back to
                // false.
                if (aStringOrEmpty != null && aStringOrEmpty.trim().length() > 0 && aStringOrEmpty.equals("1")) {
                    GameState.mustUpdate = true;
                }
                // These fields are overwritten on every OK response, even when the key is absent.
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
