/*
 * Subclasses must handle both outcomes. onFinish is optional and runs after either, even when the
 * handler throws.
 */
package app.http;

/**
 * Receives the outcome of one HttpClient request on the main thread: onSuccess for a 2xx reply,
 * onFailure otherwise or on an exception, then onFinish.
 */
public abstract class ResponseCallback {
    public abstract void onSuccess(String content);

    public abstract void onFailure(String content);

    public void onFinish() {
    }
}
