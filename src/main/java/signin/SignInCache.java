/*
 * Keeps one shared reader over a private SharedPreferences file and looks up a cached Google
 * sign-in account. getSignInAccount reads a pointer entry, builds a second key from it, then
 * parses that entry. A static lock guards creation of the singleton, and a per-instance lock wraps
 * each preference read.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import common.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Reads cached Google sign-in data from shared preferences.
 */
public final class SignInCache {

    private static final String GOOGLE_SIGNIN_PREFS = "com.google.android.gms.signin";

    @GuardedBy("sLk")
    public static SignInCache instance;

    public static final ReentrantLock instanceLock = new ReentrantLock();

    public final ReentrantLock prefsLock = new ReentrantLock();

    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    public SignInCache(Context context) {
        prefs = context.getSharedPreferences(GOOGLE_SIGNIN_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns a singleton instance
     *
     * @param context a non-null Context
     */
    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);

        // The lock makes concurrent first callers create only one instance. Storing the
        // application context keeps any activity out of the static field.
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInCache(context.getApplicationContext());
            }

            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public final String getPrefString(String key) {
        prefsLock.lock();
        try {
            // Returns null when the key is absent.
            return prefs.getString(key, null);
        } finally {
            prefsLock.unlock();
        }
    }

    /**
     * Returns the cached default sign-in account, or null if there is none or it cannot be parsed.
     */
    public final GoogleSignInAccount getSignInAccount() {
        String value = getPrefString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(value)) {
            // value is non-empty here. The capacity is its length plus the 20 characters of
            // "googleSignInAccount:", so "abc" becomes "googleSignInAccount:abc", which is 23
            // characters.
            int keyLength = String.valueOf(value).length();
            String cachedSignInAccount = getPrefString(new StringBuilder(keyLength + 20).append("googleSignInAccount").append(":").append(value).toString());
            if (cachedSignInAccount != null) {
                try {
                    // A JSONException is swallowed and falls through to the final return null.
                    return GoogleSignInAccount.h(cachedSignInAccount);
                } catch (JSONException ignored) {
                }
            }
        }
        return null;
    }
}
