/*
 * Response callback that passes a reply to ResponseHandler with false. On error it empties the
 * session id in GameState and in saved storage.
 */
package serverconfig;

import app.game.util.GameState;
import app.game.util.GameUtils;

import android.content.Context;

import network.ResponseCallback;
import response.ResponseHandler;

public final class FallbackCallback extends ResponseCallback {
    public final Context ctx;

    public FallbackCallback(Context ctx) {
        super();
        this.ctx = ctx;
    }

    @Override
    public final void onError(String message) {
        Context ctx = this.ctx;
        GameState.sessionId = "";
        // Clearing the saved copy as well stops a later start from reading back the old session
        // id.
        GameUtils.saveSessionId(ctx, "");
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onResponse(String response) {
        Context ctx = this.ctx;
        ResponseHandler.handle(ctx, response, false);
    }
}
