/*
 * Static helpers for preferences, storage, connectivity, hashing, JSON reads and launching
 * intents. Persistent values live in the private "cdtn_game_data" preferences file: the request id
 * counter, session id, device id and saved puzzle progress, each written with a blocking commit.
 * Some helpers also read or change GameState.
 */
package app.game.util;

import app.core.StreamUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.json.JSONObject;

import stage.StageData;

import vn.galsario.cadaotucngu.MainMenu;

public final class GameUtils {

  public static String nextRequestId(Context context) {
    //id request
    long id = Calendar.getInstance().getTimeInMillis();
    SharedPreferences preferences = context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
    long tempId = preferences.getLong("cdtn_request_id", -1);
    // A stored value is bumped only when it is strictly greater than the clock. With stored 1000
    // and clock 990 the result is 1001; with clock 1005 it is 1005.
    if (tempId > id) id = tempId + 1;
    SharedPreferences.Editor editor = context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
    editor.putLong("cdtn_request_id", id);
    editor.commit();
    return id + "";
  }

  public static String getQueryParam(String value, String key) {
    String decodedValue = "";
    String formatString = key + "=";
    int number = value.indexOf(formatString);

    // A match at index 0 is skipped, so "id=5" with key "id" returns "". Because this is a
    // substring search, key "id" also matches inside "uid=". For "x?n=a%20b&k=1" and key "n", the
    // result is "a b"; only %20 is decoded.
    if (number > 0) {
      int startQuery = formatString.length() + number;
      int endQuery = value.indexOf('&', startQuery);
      if (endQuery > 0) decodedValue = value.substring(startQuery, endQuery);
      else decodedValue = value.substring(startQuery);
      decodedValue = decodedValue.replace("%20", " ");
    }

    return decodedValue;
  }

  public static void showError(Activity activity, JSONObject result) {
    try {
      String errorCode = result.getString("error_code");

      // Code "98" clears the stored session, returns to MainMenu, finishes this activity and shows
      // the server text. Code "99" is ignored, and "522" only shows the text. Any other code, or a
      // missing field, does nothing.
      if (errorCode.equals("98")) {
        saveSessionId(activity, "");
        activity.startActivity(new Intent(activity, MainMenu.class));
        activity.finish();
        Toast.makeText(activity, "" + result.getString("error_content"), Toast.LENGTH_LONG).show();
      } else if (errorCode.equals("99")) {
        // do nothing
      } else if (errorCode.equals("522")) {
        Toast.makeText(activity, "" + result.getString("error_content"), Toast.LENGTH_LONG).show();
      }
    } catch (Exception e) {
    }
  }

  public static void clearGameData(Context context) {
    SharedPreferences.Editor editor = context.getSharedPreferences("cdtn_game_data",
        Context.MODE_PRIVATE).edit();

    // Keys are overwritten with "" or 0 rather than removed, so later reads see empty progress
    // instead of their defaults.
    editor.putString("v1_mixed_chars", "");
    editor.putString("v1_suggestion_chars", "");
    editor.putInt("curr_level", 0);
    editor.putString("v1_answer_buffer_boought_chars", "");
    editor.putString("v1_index_bought_chars", "");
    editor.putString("v1_position_bought_chars", "");
    editor.putString("v1_position_visible_bought_chars", "");
    editor.putString("v1_bought_chars", "");
    editor.putString("v1_mixed_chars", "");
    editor.putString("v1_suggestion_chars", "");
    editor.commit();
  }

  public static String getStorageDir(Context context) {
    File externalStorage = context.getExternalFilesDir(null);

    String STORAGE_DIR = "";
    File dirs = new File(externalStorage, "");
    try {
      if (!dirs.exists()) {
        dirs.mkdirs();
      }
      if (dirs.exists()) {
        STORAGE_DIR = dirs.getPath();
      }
    } catch (Exception e) {
    }

    // This falls back to the internal cache dir when the external dir could not be created or an
    // exception was swallowed.
    if (STORAGE_DIR.length() == 0) {
      File appCacheDir = context.getCacheDir();
      appCacheDir.mkdirs();
      STORAGE_DIR = appCacheDir.getPath();
    }

    return STORAGE_DIR;
  }

  public static String getAppVersion(Context context) {
    String version = "";
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return version;
  }

  public static int getIntOrZero(String key, JSONObject json) {
    try {
      // getString also returns numbers as text. {"r":"15"} gives 15, while {"r":1.5} or a missing
      // key gives 0.
      return Integer.parseInt(json.getString(key));
    } catch (Exception ex) {
      return 0;
    }
  }

  public static String getStringOrEmpty(String key, JSONObject json) {
    try {
      return json.getString(key);
    } catch (Exception ex) {
      return "";
    }
  }

  public static String getSessionId(Context context) {
    return context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE)
        .getString("cdtn_session_id", "");
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    // All four checks must pass, and a null network info counts as offline.
    return netInfo != null &&
               netInfo.isConnectedOrConnecting() &&
               netInfo.isConnected() &&
               netInfo.isAvailable();
  }

  public static void loadEmojiImage(Context context, ImageView iv) {
    AssetManager am = context.getAssets();
    try {
      // cycles through images 1..12
      GameState.emojiIndex = GameState.emojiIndex++ % 12 + 1;
      // The post-increment is overwritten by the assignment, so the new index is old % 12 + 1:
      // 0→1, 11→12, 12→1. Indexes below 10 get a leading zero, as in "07.pak".
      String name = (GameState.emojiIndex < 10 ? "0" : "") + GameState.emojiIndex + ".pak";
      byte[] imgData = StreamUtils.readBytes(am.open("emo/playing_" + name));
      // On any failure the image stays as it was, but the index has already advanced.
      iv.setImageBitmap(BitmapFactory.decodeByteArray(imgData, 0, imgData.length));
    } catch (Exception e) {

    }
  }

  public static String getPref(Context context, String key) {
    SharedPreferences preferences = context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
    return preferences.getString(key, "");
  }

  public static String md5(final String s) {
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      digest.reset();
      // The string is encoded with the platform default charset, so non-ASCII input can hash
      // differently across devices.
      digest.update(s.getBytes());
      byte[] messageDigest = digest.digest();

      // Create Hex String
      StringBuilder hexString = new StringBuilder(messageDigest.length << 1);
      // Each byte becomes two lowercase hex digits, high nibble first, giving 32 characters for
      // the 16-byte digest. Null is returned only when MD5 is unavailable.
      for (int i = 0; i < messageDigest.length; i++) {
        hexString.append(Character.forDigit((messageDigest[i] & 0xF0) >> 4, 16));
        hexString.append(Character.forDigit(messageDigest[i] & 0x0F, 16));
      }
      return hexString.toString();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static void openStore(Activity activity, String gameId) {
    Uri uri = Uri.parse("market://details?id=" + gameId);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try {
      activity.startActivity(intent);
    } catch (Exception e1) {
      // This is reached when no app handles the market scheme. It retries with the web store page,
      // and a toast is shown only if that also fails.
      try {
        uri = Uri.parse("https://play.google.com/store/apps/details?id=" + gameId);
        intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
      } catch (Exception e2) {
        Toast.makeText(activity.getApplicationContext(), "Không mở được Play Store!", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public static void openUrl(Activity activity, String url) {
    try {
      Uri uri = Uri.parse(url);
      activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } catch (Exception e) {
      Toast.makeText(activity.getApplicationContext(), "Không mở được link.", Toast.LENGTH_SHORT).show();
    }
  }

  public static void putPref(Context context, String key, String value) {
    SharedPreferences.Editor editor = context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.commit();
  }

  public static void saveSessionId(Context context, String sessionId) {
    SharedPreferences.Editor editor = context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
    editor.putString("cdtn_session_id", sessionId);
    editor.commit();
  }

  public static void writeFile(Context context, String name, String content) {
    try {
      String storageDir = GameUtils.getStorageDir(context);
      File file = new File(storageDir + "/" + name);
      // Content is written only when no regular file exists at the path. An existing file is never
      // overwritten, so a second call with new content leaves the old text.
      if (!file.exists() || !file.isFile()) {
        try {
          file.createNewFile();
          try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The id DeviceReporter keeps, or "" before the first device report.
   */
  public static String getDeviceId(Context context) {
    return getPref(context, "cdtn_device_id");
  }

  /**
   * The app's databases folder, created when missing.
   */
  public static String getDatabaseDir(Context context) {
    // The database does not need to exist; its path is used only to locate the databases folder.
    File dir = context.getDatabasePath("cadaotucngu").getParentFile();
    dir.mkdirs();
    return dir.getPath();
  }

  /**
   * Counts one more entry of the stage as answered.
   */
  public static void completeLevel(StageData stage) {
    stage.completed++;
  }

  public static boolean isAllLevelsCompleted(StageData stage) {
    // This is true once completed reaches entries. With entries 10, it becomes true at completed
    // 10; a stage with 0 entries counts as complete at once.
    return stage.completed >= stage.entries;
  }
}
