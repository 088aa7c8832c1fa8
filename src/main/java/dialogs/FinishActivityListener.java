/*
 * Click listener that finishes the activity it was given on any button press, without starting
 * another activity in its place.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog click listener that finishes the given activity.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {
  public final Activity activity;
  
  public FinishActivityListener(Activity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
