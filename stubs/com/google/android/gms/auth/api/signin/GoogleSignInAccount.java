// Stand-in for the sign-in library's account, read from its stored JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInAccount {
    public final String id;
    public final String email;
    public final String displayName;

    public GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public static GoogleSignInAccount h(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // Keeps only id, email and displayName; the real one also restores scopes.
        return new GoogleSignInAccount(object.optString("id", null), object.optString("email", null),
                object.optString("displayName", null));
    }
}
