/*
 * Routes the result of a buy request to the play screen held in a shared PlayingHolder. The body
 * is passed with a flag that is true only on the success path, when the handler returns without
 * throwing.
 */
package app.bridge;

import app.http.ResponseCallback;

import vn.galsario.cadaotucngu.MainPlaying;

public final class PlayingBridge extends ResponseCallback {

    private final PlayingHolder holder;

    public PlayingBridge(PlayingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(String content) {
        PlayingHolder.PlayingTarget t = holder.target;
        // A null target drops the response, and a target of another PlayingTarget type fails the
        // cast.
        if (t != null) ((MainPlaying) t).handleBuyResponse(content, false);
    }

    @Override
    public void onSuccess(String content) {
        try {
            PlayingHolder.PlayingTarget t = holder.target;
            if (t != null) ((MainPlaying) t).handleBuyResponse(content, true);
        } catch (Exception | OutOfMemoryError e) {
            // If the success hand-off throws, the same body is delivered again flagged false, so
            // the screen handles it as a failure.
            PlayingHolder.PlayingTarget t = holder.target;
            if (t != null) ((MainPlaying) t).handleBuyResponse(content, false);
        }
    }

    /**
     * This override is empty, so nothing runs when the request finishes.
     */
    @Override
    public void onFinish() {
    }
}
