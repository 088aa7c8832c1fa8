/*
 * Process-wide mutable game state held in public static fields that screens and utilities read and
 * write directly, with no locking. The media players, sizes and server strings are filled in
 * elsewhere. decodedText is set once when the class loads, from a reordered copy of
 * EncodedStrings.encodedC.
 */
package app.game.util;

import android.media.MediaPlayer;

import stage.StageData;
import storage.AssetInstaller;
import dialogs.PlayerStats;

public final class GameState {
  public static int resultCount;
  /**
   * GameUtils.loadEmojiImage advances this, and after its first call the value stays in 1..12.
   */
  public static int emojiIndex;
  public static int correctEmoIndex;
  public static int wrongEmoIndex;

  static{
    // swaps fixed byte positions to restore the original text
    final byte[] encoded = EncodedStrings.encodedC.clone();
    // The loop works on a clone so the shared array is left unchanged. For i = 0, 2, 4 it swaps i
    // with i+10 (0↔10, 2↔12, 4↔14) and 2i+1 with i+15 (1↔15, 5↔17, 9↔19). The six pairs don't
    // overlap.
    for (int i = 0; i < 5; i += 2) {
      final byte tmp = encoded[i];
      encoded[i] = encoded[i + 10];
      encoded[i + 10] = tmp;
      final byte tmp1 = encoded[i*2+1];
      encoded[i*2+1] = encoded[i + 15];
      encoded[i + 15] = tmp1;
    }
    // Static initializers run in textual order. The declaration below has no initializer, so it
    // does not overwrite this value; giving it one would reset decodedText after this block.
    decodedText = new String(encoded);
  }

  public static String decodedText;
  public static String pushMessage = "";
  public static String updateAsk = "";
  public static String serverPack = "";
  public static boolean mustUpdate=false;
  public static String latestVersion = "";
  public static String updateUrl = "";
  public static PlayerStats playerStats = null;
  public static int screenWidth=0;
  public static int screenHeight=0;
  public static boolean musicOn=true;
  public static int soundIndex = 0;
  public static StageData stageData = null;
  public static AssetInstaller assetInstaller;
  public static MediaPlayer clickPlayer = null;
  public static MediaPlayer overPlayer = null;
  public static MediaPlayer[] successPlayers = new MediaPlayer[3];
  public static String adminIds = "";
  public static String ipAddress = "";
  public static String sessionId = "";
  public static String appVersion = "";
  /**
   * Default costs and thresholds, used until other code assigns new values.
   */
  public static int rubyToOpenOneWord = 15;
  public static int rubyForRewardedVideo = 10;
  public static int stagesForRewardedVideo = 2;
  public static boolean scoreReportPending = false;
  public static boolean statsChanged = false;
}
