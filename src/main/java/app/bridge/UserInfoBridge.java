/*
 * Closes the user info screen held in a shared UserInfoHolder once the request ends, calling its
 * onBackPressed on failure and success alike. The response content is never read.
 */
package app.bridge;

import app.http.ResponseCallback;

import vn.galsario.cadaotucngu.UserInfo;

public final class UserInfoBridge extends ResponseCallback {

    private final UserInfoHolder holder;

    public UserInfoBridge(UserInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(String content) {
        UserInfoHolder.UserInfoTarget t = holder.target;
        if (t != null) ((UserInfo) t).onBackPressed();
    }

    @Override
    public void onSuccess(String content) {
        try {
            UserInfoHolder.UserInfoTarget t = holder.target;
            if (t != null) ((UserInfo) t).onBackPressed();
        } catch (Exception | OutOfMemoryError e) {
            // If the first onBackPressed throws, it is called once more.
            UserInfoHolder.UserInfoTarget t = holder.target;
            if (t != null) ((UserInfo) t).onBackPressed();
        }
    }
}
