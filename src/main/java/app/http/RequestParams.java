/*
 * Collects form fields and turns them into an application/x-www-form-urlencoded body for
 * HttpClient.post.
 */
package app.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a POST request, kept in the order they are put.
 */
public final class RequestParams {
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        // Null values become empty strings, so encode never meets null. Putting a key again
        // replaces its value but keeps its first position.
        params.put(key, value == null ? "" : value);
    }

    /**
     * The form-encoded body, UTF-8: "a=1&b=x+y".
     */
    public String encode() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
