/*
 * Cancel listener that starts MainMenu and finishes the activity when finishToMenu is true. When
 * it is false, cancelling the dialog leaves the activity running. DialogHelper.showConfirmDialog
 * supplies isover as this flag.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import vn.galsario.cadaotucngu.MainMenu;
import vn.galsario.cadaotucngu.MainPlaying;

/**
 * Dialog cancel listener that returns to the menu if the corresponding boolean variable is set.
 */
public final class MenuCancelListener implements DialogInterface.OnCancelListener {
  public final Activity activity;
  public final boolean finishToMenu;
  
  /**
   * Only accepts MainPlaying, though it stores the value as a plain Activity.
   */
  public MenuCancelListener(MainPlaying activity, boolean finishToMenu) {
    this.finishToMenu = finishToMenu;
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog) {
    if (finishToMenu) {
      Intent intent = new Intent(activity, MainMenu.class);
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
