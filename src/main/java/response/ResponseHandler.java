/*
 * Parses a JSON player-data reply and updates the shared GameState from it.
 */
package response;

import android.app.Activity;
import android.content.Context;

import app.game.util.GameState;
import app.game.util.GameUtils;

import dialogs.PlayerStats;

import org.json.JSONObject;

/**
 * Takes a player data reply (device report, session report, score report).
 */
public final class ResponseHandler {

    /**
     * On result OK the reply's session id, when present, is kept and the player data replaces
     * GameState.playerStats. On FAIL, with an activity as context, showError applies the error code.
     * The flag tells a device report (true) from the other replies; both are handled alike.
     */
    public static void handle(Context context, String response, boolean fromDevice) {
        try {
            JSONObject json = new JSONObject(response);
            // Trimming and upper-casing let " ok " match. A missing result gives an empty string,
            // which matches neither branch, so nothing changes.
            String result = GameUtils.getStringOrEmpty("result", json).trim().toUpperCase();
            if (result.equals("OK")) {
                String sessionId = GameUtils.getStringOrEmpty("session_id", json);
                // An empty session id leaves the saved one in place.
                if (sessionId.length() > 0) {
                    GameUtils.saveSessionId(context, sessionId);
                    GameState.sessionId = sessionId;
                }
                // A new PlayerStats replaces the old object each time, so anything still holding
                // the previous object keeps its old values.
                PlayerStats stats = new PlayerStats();
                stats.userId = GameUtils.getIntOrZero("user_id", json);
                stats.userRuby = GameUtils.getIntOrZero("user_ruby", json);
                stats.remainStages = GameUtils.getIntOrZero("remain_stages", json);
                stats.hasDailyGift = GameUtils.getIntOrZero("has_daily_gift", json);
                stats.adFree = GameUtils.getIntOrZero("ad_free", json);
                GameState.playerStats = stats;
            } else if (result.equals("FAIL") && context instanceof Activity) {
                GameUtils.showError((Activity) context, json);
            }
        } catch (Exception e) {
            // Invalid JSON or any error during handling is only printed; GameState keeps what it
            // had before.
            e.printStackTrace();
        }
    }
}
