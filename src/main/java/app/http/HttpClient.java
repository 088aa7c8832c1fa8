/*
 * Performs one HTTP exchange per call on a new thread: a non-null body makes it a form POST, and a
 * null body a plain GET. The reply text and a success flag travel back through a Handler on the
 * main looper. There the callback gets onSuccess or onFailure, then onFinish. Requests share no
 * state, so concurrent calls are independent and may finish in any order.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import app.core.StreamUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends each request on its own thread and hands the reply to the callback on the main looper.
 */
public final class HttpClient {

    public void post(String url, RequestParams params, ResponseCallback callback) {
        // Null params still send a POST, with an empty body.
        request(url, params == null ? "" : params.encode(), callback);
    }

    public void get(String url, ResponseCallback callback) {
        request(url, null, callback);
    }

    private void request(final String url, final String body, final ResponseCallback callback) {
        // Created on the calling thread but bound to the main looper, so callbacks run on the main
        // thread whichever thread called.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String content;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Allows 10 s to connect and 15 s for each read; a timeout lands in the catch
                    // block as an exception.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(15000);
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    boolean accepted = code >= 200 && code < 300;
                    // For a 4xx or 5xx reply the error stream carries the body. It may be null,
                    // which gives empty content, so a 404 with no body reaches onFailure("").
                    InputStream in = accepted ? connection.getInputStream() : connection.getErrorStream();
                    content = in == null ? "" : new String(StreamUtils.readBytes(in), StandardCharsets.UTF_8);
                    connection.disconnect();
                    // Decided only once the body is read: a failed read goes to onFailure.
                    ok = accepted;
                } catch (Exception e) {
                    // A null exception message becomes the text "null".
                    content = String.valueOf(e.getMessage());
                }
                final boolean success = ok;
                final String reply = content;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (success) callback.onSuccess(reply);
                            else callback.onFailure(reply);
                        } finally {
                            // onFinish runs even when onSuccess or onFailure throws.
                            callback.onFinish();
                        }
                    }
                });
            }
        }).start();
    }
}
