/*
 * Forwards each HTTP response to the menu screen held in a shared MenuHolder, so the screen's
 * daily gift handler gets the content whether the request failed or succeeded.
 */
package app.bridge;

import app.http.ResponseCallback;

import vn.galsario.cadaotucngu.MainMenu;

public final class MenuBridge extends ResponseCallback {

    private final MenuHolder holder;

    public MenuBridge(MenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(String content) {
        // The target is read once into a local, and a null target means no screen is attached, so
        // the response is dropped.
        MenuHolder.MenuTarget t = holder.target;
        if (t != null) ((MainMenu) t).handleDailyGiftResponse(content);
    }

    @Override
    public void onSuccess(String content) {
        try {
            MenuHolder.MenuTarget t = holder.target;
            if (t != null) ((MainMenu) t).handleDailyGiftResponse(content);
        } catch (Exception | OutOfMemoryError e) {
            MenuHolder.MenuTarget t = holder.target;
            if (t != null) ((MainMenu) t).handleDailyGiftResponse(content);
        }
    }
}
