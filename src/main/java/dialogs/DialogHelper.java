/*
 * Builds Holo-light alert dialogs that all share the same title, for the game's screens. The
 * non-cancelable ones (network error, plain message) can only be closed by their button, which
 * starts MainMenu and finishes the calling activity. The confirm dialog pairs OpenUserInfoListener
 * on its positive button with MenuCancelListener on cancel. The level-passed dialog only
 * dismisses, leaving play in the current activity.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import vn.galsario.cadaotucngu.MainMenu;
import vn.galsario.cadaotucngu.MainPlaying;

/**
 * Collection of static methods that show some dialogs.
 */
public final class DialogHelper {
  /**
   * Back press cannot dismiss this dialog, so the only way out is the button, which leaves the
   * game for the menu and drops the caller from the back stack.
   */
  public static void showNetworkError(final Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
    builder.setTitle("Lời nhắn");
    builder.setCancelable(false);
    builder.setMessage("Lỗi truy cập mạng. Bạn cần có kết nối Internet để tiếp tục.");
    builder.setNegativeButton("Thoát", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MainMenu.class);
        activity.startActivity(intent);
        activity.finish();
      }
    });
    builder.show();
  }
  
  /**
   * The positive label comes from planet and opens UserInfo with url. The Skip button calls
   * cancel(), so it fires the same MenuCancelListener as back or an outside touch. That listener
   * returns to MainMenu only when isover is true.
   */
  public static void showConfirmDialog(MainPlaying activity, String msg, String planet, String url, boolean isover) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
    builder.setTitle("Lời nhắn");
    builder.setCancelable(true);
    builder.setMessage(msg);
    builder.setNegativeButton("Bỏ qua", new CancelDialogListener());
    builder.setPositiveButton(planet, new OpenUserInfoListener(activity, url));
    builder.setOnCancelListener(new MenuCancelListener(activity, isover));
    builder.show();
  }
  
  /**
   * Same exit path as the network error, but with a caller-supplied message.
   */
  public static void showMessage(final Activity activity, String msg) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
    builder.setTitle("Lời nhắn");
    builder.setCancelable(false);
    builder.setMessage(msg);
    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The click handler runs later through the captured activity reference, and nothing
        // happens if that reference is null.
        if(activity != null) {
          Intent intent = new Intent(activity, MainMenu.class);
          activity.startActivity(intent);
          activity.finish();
        }
      }
    });
    builder.show();
  }

  /**
   * Cancelable, with no cancel listener, so OK or back simply dismisses and the same activity
   * keeps running.
   */
  public static void showLevelPassed(MainPlaying activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
    builder.setTitle("Lời nhắn");
    builder.setCancelable(true);
    builder.setMessage("Chính xác! Bạn hãy tiếp tục với câu tiếp theo.");
    builder.setPositiveButton("OK", new CancelDialogListener());
    builder.show();
  }
}
