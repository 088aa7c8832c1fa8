/*
 * Hands a result request's response to the result screen held in a shared ResultHolder, flagged
 * true on success and false on failure.
 */
package app.bridge;

import app.http.ResponseCallback;

import vn.galsario.cadaotucngu.PlayingResult;

public final class ResultBridge extends ResponseCallback {

    private final ResultHolder holder;

    public ResultBridge(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(String response) {
        ResultHolder.ResultTarget t = holder.target;
        // When no screen is attached (target is null), the response is ignored.
        if (t != null) ((PlayingResult) t).handleResponse(response, false);
    }

    @Override
    public void onSuccess(String response) {
        try {
            ResultHolder.ResultTarget t = holder.target;
            if (t != null) ((PlayingResult) t).handleResponse(response, true);
        } catch (Exception | OutOfMemoryError e) {
            // If the success handler throws, it is called again with the same response and false.
            ResultHolder.ResultTarget t = holder.target;
            if (t != null) ((PlayingResult) t).handleResponse(response, false);
        }
    }
}
