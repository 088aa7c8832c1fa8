/*
 * Delivers a stage request's response to the play screen held in a shared PlayingStateHolder. The
 * flag is true only when the success handler returns normally, and false on failure or after a
 * throw.
 */
package app.bridge;

import app.http.ResponseCallback;

import vn.galsario.cadaotucngu.MainPlaying;

public final class PlayingStateBridge extends ResponseCallback {

    private final PlayingStateHolder holder;

    public PlayingStateBridge(PlayingStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(String response) {
        PlayingStateHolder.PlayingStateTarget t = holder.target;
        // Reading target once keeps the null check and the call on the same object, and null drops
        // the response.
        if (t != null) ((MainPlaying) t).handleStageResponse(response, false);
    }

    @Override
    public void onSuccess(String response) {
        try {
            PlayingStateHolder.PlayingStateTarget t = holder.target;
            if (t != null) ((MainPlaying) t).handleStageResponse(response, true);
        } catch (Exception | OutOfMemoryError e2) {
            // A throw from the success call leads to one more call with the same body, this time
            // flagged false.
            PlayingStateHolder.PlayingStateTarget t = holder.target;
            if (t != null) ((MainPlaying) t).handleStageResponse(response, false);
        }
    }
}
