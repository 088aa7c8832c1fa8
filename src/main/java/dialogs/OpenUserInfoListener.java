/*
 * Click listener that launches UserInfo from the captured activity, passing rootUrl under the
 * extra key root_url. The current activity is not finished, so it stays beneath UserInfo.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.game.util.GameState;

import vn.galsario.cadaotucngu.MainPlaying;
import vn.galsario.cadaotucngu.UserInfo;

/**
 * Dialog click listener that opens {@link UserInfo} activity with some root URL.
 */
public final class OpenUserInfoListener implements DialogInterface.OnClickListener {
  public final Activity activity;
  public final String rootUrl;

  public OpenUserInfoListener(MainPlaying activity, String rootUrl) {
    this.activity = activity;
    this.rootUrl = rootUrl;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if(activity != null){
      // Sets the shared static flag before the launch, and nothing in this listener clears it.
      GameState.scoreReportPending = true;
      Intent intent = new Intent(activity, UserInfo.class);
      intent.putExtra("root_url", rootUrl);
      activity.startActivity(intent);
    }
  }
}
