/*
 * Routes onSuccess to onResponse and onFailure to onError. Both are final, so subclasses cannot
 * skip the mapping, while onFinish can still be overridden.
 */
package network;

/**
 * An app.http.ResponseCallback under the names the server callbacks use: onResponse for a
 * success, onError for a failure.
 */
public abstract class ResponseCallback extends app.http.ResponseCallback {
    public abstract void onResponse(String content);

    public abstract void onError(String message);

    @Override
    public final void onSuccess(String content) {
        onResponse(content);
    }

    @Override
    public final void onFailure(String content) {
        onError(content);
    }
}
