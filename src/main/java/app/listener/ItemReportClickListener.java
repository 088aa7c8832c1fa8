/*
 * Builds a signed purchase request when the dialog's positive button is tapped. A fresh request
 * id, the saved session id and an MD5 checksum go into the form fields. The reply is routed back
 * to the playing screen through a PlayingHolder wrapped in a PlayingBridge.
 */
package app.listener;

import android.content.Context;
import android.content.DialogInterface;

import app.bridge.PlayingBridge;
import app.bridge.PlayingHolder;
import app.core.ApiParams;
import app.game.util.EncodedStrings;
import app.game.util.GameUtils;
import app.http.HttpClient;
import app.http.RequestParams;

import vn.galsario.cadaotucngu.MainPlaying;

/**
 * "Đồng ý" on the buy-a-letter dialog: sends the letter purchase; the reply goes to
 * MainPlaying.handleBuyResponse.
 */
public final class ItemReportClickListener implements DialogInterface.OnClickListener {
    public final MainPlaying playing;

    public ItemReportClickListener(MainPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = playing.getApplicationContext();
        PlayingHolder holder = new PlayingHolder();
        holder.target = playing;
        // Without a network the tap does nothing: no request is sent, no message is shown and no
        // reply reaches the screen.
        if (!GameUtils.isNetworkAvailable(context)) {
            return;
        }
        String requestId = GameUtils.nextRequestId(context);
        String session = GameUtils.getSessionId(context);
        // The checksum input is the game id, request id, secret and session id joined in that
        // order with no separator; changing the order changes the hash.
        String checksum = GameUtils.md5(ApiParams.gameId() + requestId + ApiParams.secret() + session);
        RequestParams params = new RequestParams();
        params.put(ApiParams.keyGameId(), ApiParams.gameId());
        params.put(ApiParams.keyRequestId(), requestId);
        params.put(ApiParams.keyChecksum(), checksum);
        params.put(ApiParams.keySessionId(), session);
        new HttpClient().post(ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.encodedM), params,
                new PlayingBridge(holder));
    }
}
