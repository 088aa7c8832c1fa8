package dialogs;

import android.content.DialogInterface;

/**
 * Dialog cancel button click listener that just cancels a dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // cancel() rather than dismiss() so the dialog's OnCancelListener also runs.
    dialog.cancel();
  }
}
