/*
 * Sends a signed score report to the server and passes the reply to whatever ReportListener is set
 * when the reply arrives. report builds a request id, signs it with MD5, posts the form
 * asynchronously and returns at once. The callback reads listener only when it runs, so setting or
 * clearing it after report changes who is told or drops the result.
 */
package app.bridge;

import app.core.ApiParams;
import app.game.util.EncodedStrings;
import app.game.util.GameUtils;
import app.http.HttpClient;
import app.http.RequestParams;
import app.http.ResponseCallback;

import android.content.Context;

public final class ScoreReporter {

    public ReportListener listener;

    public interface ReportListener {
        void onResult(String response, boolean success);
    }

    public final void report(Context ctx, String sessionId, String appVersion) {
        // With no network nothing is sent, and the listener is never called.
        if (!GameUtils.isNetworkAvailable(ctx)) return;

        // The same reqId goes into the signature and into the request id field, so the two stay
        // equal.
        String reqId = GameUtils.nextRequestId(ctx);
        // The signature covers game id, request id, secret and session id concatenated in exactly
        // this order. Changing the order or any part changes the MD5.
        String signed = ApiParams.gameId() + reqId + ApiParams.secret() + sessionId;
        String sig = GameUtils.md5(signed);

        RequestParams params = new RequestParams();
        params.put(ApiParams.keyGameId(), ApiParams.gameId());
        params.put(ApiParams.keyRequestId(), reqId);
        params.put(ApiParams.keyChecksum(), sig);
        params.put(ApiParams.keyGameVersion(), appVersion);
        params.put(ApiParams.keySessionId(), sessionId);

        // The path is kept encoded, decoded on each call and appended to the base URL.
        String url = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.scoreReportPath);
        HttpClient client = new HttpClient();
        client.post(url, params, new ResponseCallback() {
            @Override
            public void onFailure(String response) {
                ReportListener l = listener;
                if (l != null) {
                    l.onResult(response, false);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    ReportListener l = listener;
                    if (l != null) {
                        l.onResult(response, true);
                    }
                } catch (Exception | OutOfMemoryError e2) {
                    // A listener that throws on success is called once more with the same response
                    // and false.
                    ReportListener l = listener;
                    if (l != null) {
                        l.onResult(response, false);
                    }
                }
            }
        });
    }
}
