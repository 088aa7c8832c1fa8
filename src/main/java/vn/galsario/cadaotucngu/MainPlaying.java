/*
 * Plays one puzzle stage in which the player fills an answer grid from a shuffled grid of
 * suggestion letters, and can spend ruby to reveal letters. onCreate posts a signed stage request,
 * and handleStageResponse then starts dataTask. The downloaded bytes arrive as message 99 in
 * messageHandler, which parses them into StageData, normalizes the answer and builds the
 * suggestion letters, saving them in the cdtn_game_data preferences. It then queues message 2,
 * which binds the two grids and replays letters bought earlier. The answer vectors and the
 * GameState statics are shared by the handler, handleBuyResponse, the click handlers and onResume.
 */
package vn.galsario.cadaotucngu;

import app.core.ScreenTracker;
import app.core.ApiParams;
import app.core.AppComponents;
import core.ByteUtils;
import app.core.MpegTables;
import app.core.StringTables;

import app.bridge.PlayingHolder;
import app.bridge.PlayingStateBridge;
import app.bridge.PlayingStateHolder;
import app.bridge.ScoreReporter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;

import dialogs.DialogHelper;
import dialogs.PlayerStats;

import response.ResponseHandler;

import adconfig.AdRequestConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import org.json.JSONObject;

import vn.galsario.cadaotucngu.elements.AnswerGrid;
import vn.galsario.cadaotucngu.elements.SuggestionGrid;

import ads.consent.ConsentManager;

import app.http.HttpClient;
import app.http.RequestParams;

import ads.consent.AdHolder;
import ads.consent.RewardedAdCallback;

import app.listener.DeferredGridUpdate;
import app.listener.ItemReportClickListener;
import dialogs.CancelDialogListener;

import suggestion.SuggestionHider;

import stage.DataTask;
import stage.StageData;

import adload.ConsentRequester;

/**
 * Acts as the click listener for every top-bar control, the answer grid's finish listener and the
 * score reporter's listener, so its fields are read and written from all of those callbacks.
 */
public class MainPlaying extends Activity implements AnswerGrid.AnswerFinishListener, ScoreReporter.ReportListener, View.OnClickListener, PlayingStateHolder.PlayingStateTarget, PlayingHolder.PlayingTarget {

	public static final int DEFAULT_INDEX = 0;

	public Context context;

	public TextView rubyText;
	public TextView remainStagesText;

	public ImageView backButton;
	public ImageView helpButton;
	public ImageView shareButton;
	public ImageView soundButton;
	public ImageView rewardButton;
	public ImageView emoticonButton;
	public ImageView remainStagesButton;
	public ImageView userRubyButton;

	public LinearLayout offerLayout;
	public ProgressBar loadingBar;
	public TextView spaceText1;
	public TextView spaceText2;
	public TextView spaceText3;

	public SuggestionGrid suggestionGrid;
	public AnswerGrid answerGrid;

	/**
	 * Created once in onCreate with messageHandler. handleStageResponse sets its dataFile, and
	 * message 99 reads its rawData.
	 */
	public DataTask dataTask = null;
	/**
	 * Set from GameState.stageData while message 99 runs. Message 2 and handleBuyResponse read its
	 * options, so they need it to be non-null.
	 */
	public StageData level = null;

	/* Khai báo các vectors */
	public Vector<String> answerLetters = new Vector<String>();// answerLetters chứa các chữ cái đáp án
	/**
	 * Answer positions not yet revealed, in the order handleBuyResponse reveals them. It starts as
	 * 0..n-1 and can be replaced by the saved answer buffer in message 2.
	 */
	public Vector<Integer> answerIndexes = new Vector<Integer>(); // answerIndexes chứa vị trí các chữ cái
	/**
	 * consumeSuggestion overwrites matched entries with "0", so a tile that is already used is
	 * never matched again.
	 */
	public Vector<String> suggestionLetters = new Vector<String>();// suggestionLetters chứa các chữ cái gợi ý
	public Vector<Integer> suggestionIndexes = new Vector<Integer>(); // suggestionIndexes chứa các vị trí chữ cái gợi ý
	public String[] answerChars;
	public String[] mixedChars;
	public String[] suggestionChars;

	public int pendingState = 1;
	/**
	 * Set when the stage request fails. onResume clears it once and returns to the menu.
	 */
	public boolean returnPending = false;
	public ApiParams apiParams = new ApiParams();

	/**
	 * Receives the score report result. On success it passes the reply to ResponseHandler and then
	 * refreshes both counters from GameState.playerStats. Each view is checked for null, because
	 * onCreate leaves the views unbound when there is no network. A failed report changes nothing.
	 */
	@Override
	public final void onResult(String result, boolean success) {
		if (success) {
			ResponseHandler.handle(context, result, false);
			if (GameState.playerStats != null) {
				if (rubyText != null) {
					rubyText.setText("" + GameState.playerStats.userRuby);
				}
				if (remainStagesText != null) {
					remainStagesText.setText("" + GameState.playerStats.remainStages);
				}
			}
		}
	}

	/**
	 * Handles message 99 (stage bytes ready in dataTask.rawData) and message 2 (queued by message
	 * 99 once the letters are built).
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 99: {
				// stage data file has been downloaded
				byte[] rawData = dataTask.rawData;
				StageData sd = new StageData();
				try {
					// The bytes are read in order: a length-prefixed block that is skipped, one
					// more byte that is skipped, a 4-byte stage id, then three length-prefixed
					// text fields for the entry key, sd.data and the entry value. Each text field
					// is passed through MpegTables.decodeText.
					ByteArrayInputStream l_is;
					int length;
					byte lenBuffer[] = new byte[4];
					l_is = new ByteArrayInputStream(rawData);
					l_is.read(lenBuffer, 0, 4);
					length = checkedLength(ByteUtils.bytesToInt(lenBuffer), l_is);
					byte tempData[] = new byte[length];
					l_is.read(tempData, 0, length);
					l_is.read();
					lenBuffer = new byte[4];
					l_is.read(lenBuffer, 0, 4);
					int stageId = ByteUtils.bytesToInt(lenBuffer);
					sd.stageId = stageId;
					lenBuffer = new byte[4];
					l_is.read(lenBuffer, 0, 4);
					length = checkedLength(ByteUtils.bytesToInt(lenBuffer), l_is);
					tempData = new byte[length];
					l_is.read(tempData, 0, length);
					String key = MpegTables.decodeText(new String(tempData));
					lenBuffer = new byte[4];
					l_is.read(lenBuffer, 0, 4);
					length = checkedLength(ByteUtils.bytesToInt(lenBuffer), l_is);
					tempData = new byte[length];
					l_is.read(tempData, 0, length);
					sd.data = MpegTables.decodeText(new String(tempData));
					lenBuffer = new byte[4];
					l_is.read(lenBuffer, 0, 4);
					length = checkedLength(ByteUtils.bytesToInt(lenBuffer), l_is);
					tempData = new byte[length];
					l_is.read(tempData, 0, length);
					String data = MpegTables.decodeText(new String(tempData));
					sd.putEntry(key, data);
				} catch (Exception ex) {
					ex.printStackTrace();
					// A file that fails part way gives no stage, so message 999 is sent below.
					sd = null;
				}
				// A null from a failed parse is still stored in GameState.stageData, so level is
				// null below and no grid is built.
				GameState.stageData = sd;
				// Runs only when onCreate bound the views. Without a network loadingBar is null,
				// so the parsed stage is stored but nothing is shown and no message is queued.
				if (loadingBar != null) {
					loadingBar.setVisibility(View.GONE);
					remainStagesText.setText("" + GameState.playerStats.remainStages);
					level = null;
					level = GameState.stageData;
					boolean v = false;

					// level
					levelSetup:
					if (level != null) {
						String answer = level.answer;
						// All spaces are removed, so "AB C" becomes "ABC". A null or blank answer
						// becomes empty.
						if ((answer != null) && (answer.trim().length() != 0)) {
							while (answer.contains(" ")) {
								answer = answer.replace(" ", "");
							}
						} else {
							answer = "";
						}
						String normalizedAnswer = "";
						if (answer.trim().length() == 0) {
							normalizedAnswer = "";
						} else {
							// A character found in the second string of any of the first 14 rows
							// of StringTables.ACCENTS is replaced by the first character of that
							// row's first string. The result is then trimmed and upper-cased.
							StringBuilder result = new StringBuilder();
							char[] chars = answer.toCharArray();
							for (char aChar : chars) {
								for (int i = 0; i < 14; i++) {
									if (StringTables.ACCENTS[i][1].indexOf(aChar) >= 0) {
										aChar = StringTables.ACCENTS[i][0].charAt(0);
										break;
									}
								}
								result.append(aChar);
							}
							normalizedAnswer = result.toString();
							normalizedAnswer = normalizedAnswer.trim();
							normalizedAnswer = normalizedAnswer.toUpperCase();
						}
						// Saved decoy letters are reused only when the stored value starts with
						// stageId + normalized answer + "#". For stage 12 and answer ABC the
						// prefix is "12ABC#", and the rest of the stored string becomes mixed. Any
						// other value is overwritten with this stage's prefix plus
						// level.mixedChars.
						String mixed = level.mixedChars;
						SharedPreferences session = getApplicationContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
						String kkk = session.getString("v1_mixed_chars", "");
						String pre = level.stageId + normalizedAnswer + "#";
						if ((kkk != null) && (kkk.trim().length() > 0)) {
							if (kkk.startsWith(pre)) {
								mixed = kkk.substring(pre.length());
							} else {
								pre = pre + mixed;
								session = getApplicationContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
								SharedPreferences.Editor data = session.edit();
								data.putString("v1_mixed_chars", pre);
								data.commit();
							}
						} else {
							pre = pre + mixed;
							session = getApplicationContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
							SharedPreferences.Editor data = session.edit();
							data.putString("v1_mixed_chars", pre);
							data.commit();
						}

						// One single-character string per normalized answer letter, so
						// answerChars.length is the number of answer cells.
						answerChars = new String[normalizedAnswer.length()];
						for (int i = 0; i < normalizedAnswer.length(); i++) {
							answerChars[i] = String.valueOf(normalizedAnswer.charAt(i));
						}

						mixedChars = new String[mixed.length()];
						for (int i = 0; i < mixed.length(); i++) {
							mixedChars[i] = String.valueOf(mixed.charAt(i));
						}

						// suggestion
						session = getApplicationContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
						// Uses the same stageId + answer + "#" prefix, so a reopened stage shows
						// its tiles in the saved order instead of reshuffling them.
						String restoredChars = session.getString("v1_suggestion_chars", "");
						String prefKey = level.stageId + normalizedAnswer + "#";
						if ((restoredChars != null) && (restoredChars.trim().length() > 0) && restoredChars.startsWith(prefKey)) {
							restoredChars = restoredChars.substring(prefKey.length());
							suggestionChars = new String[restoredChars.length()];
							for (int i = 0; i < restoredChars.length(); i++) {
								suggestionChars[i] = "" + restoredChars.charAt(i);
							}
						} else {
							// The pool is the answer letters followed by the decoys. A pool that
							// is empty or longer than 20 leaves suggestionChars null and ends
							// setup through the labelled break.
							int maxlen = 20;
							// answer letters plus the decoy letters, shuffled
							String ans = normalizedAnswer;
							String transformed = ans + mixed;
							int s = transformed.length();

							if ((s <= 0) || (s > maxlen)) {
								suggestionChars = null;
							} else {
								suggestionChars = new String[s];
							}

							if (suggestionChars != null) {
								Random random = new Random();

								for (int i = 0; i < transformed.length(); i++) {
									suggestionChars[i] = "" + transformed.charAt(i);
								}

								// First pass swaps each slot i with a random slot. When the draw
								// equals i, slot (3 + i) % s is used instead, so for s = 8 and i =
								// 2 a draw of 2 becomes 5. The bound passed to nextInt is always
								// at least 137, and % s brings the draw into range.
								for (int i = 0; i < s; i++) {
									int ipos = random.nextInt(i * 4 + 137) % s;
									if (ipos == i)
										ipos = (3 + i) % s;
									String tmp = suggestionChars[i];
									suggestionChars[i] = suggestionChars[ipos];
									suggestionChars[ipos] = tmp;
								}

								// Second pass makes 20 more random swaps whatever s is. If d1 and
								// d2 collide, d2 moves 5 slots forward modulo s.
								for (int i = 0; i < maxlen; i++) {
									int d1 = random.nextInt(i * 4 + 137) % s;
									int d2 = random.nextInt(i * 3 + 117) % s;
									if (d2 == d1)
										d2 = (d1 + 5) % s;
									String t = suggestionChars[d1];
									suggestionChars[d1] = suggestionChars[d2];
									suggestionChars[d2] = t;
								}
							}
							if (suggestionChars == null)
								break levelSetup;
							if (suggestionChars.length == 0)
								break levelSetup;
							// The shuffled letters are joined and saved after the prefix, which is
							// what the restore branch above reads back.
							restoredChars = "";
							for (int i = 0; i < suggestionChars.length; i++) {
								restoredChars += suggestionChars[i];
							}
							prefKey = prefKey + restoredChars;
							session = getApplicationContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
							SharedPreferences.Editor data = session.edit();
							data.putString("v1_suggestion_chars", prefKey);
							data.commit();
						}

						int[] answerMap = new int[answerChars.length];
						int[] mixedMap = new int[mixedChars.length];
						int[] suggMap = new int[suggestionChars.length];
						for (int i = 0; i < suggestionChars.length; i++) {
							if (suggestionChars[i].compareTo("0") == 0)
								suggMap[i] = -1;
							else
								suggMap[i] = -1;
						}

						// answerLetters gets one letter per answer position and answerIndexes gets
						// 0..n-1. Unless message 2 restores a saved order, purchases therefore
						// reveal letters left to right.
						for (int i = 0; i < answerMap.length; i++) {
							answerLetters.add(answerChars[i]);
						}
						for (int i = 0; i < mixedMap.length; i++) {
							mixedMap[i] = -1;
						}
						for (int i = 0; i < answerMap.length; i++) {
							answerIndexes.add(i);
						}
						for (int i = 0; i < suggMap.length; i++) {
							suggestionLetters.add(suggestionChars[i]);
						}

						for (int i = 0; i < mixedMap.length; i++) {
							suggestionIndexes.add(i);
						}

						// Long answers need room. More than 5 letters hides spacers 2 and 3, and
						// more than 10 also hides spacer 1, so 7 letters keeps only spaceText1
						// visible.
						if (answerChars.length > 5) {
							spaceText2.setVisibility(View.GONE);
							spaceText3.setVisibility(View.GONE);
							if (answerChars.length > 10) {
								spaceText1.setVisibility(View.GONE);
							}
						}
						LinearLayout gamingLayout = (LinearLayout) findViewById(R.id.llGaming);
						suggestionGrid = (SuggestionGrid) findViewById(R.id.offer_grid);
						answerGrid = (AnswerGrid) findViewById(R.id.answer_grid);

						gamingLayout.setVisibility(View.VISIBLE);
						GameUtils.loadEmojiImage(context, emoticonButton);
						answerGrid.setEmoticon(emoticonButton);

						if ((GameState.adminIds != null) && (GameState.adminIds.length() > 0)) {
							GameState.adminIds.indexOf("null;");
						}

						// Message 2 is queued rather than run here, so grid binding happens after
						// this message has returned.
						Message answerFinishMessage = new Message();
						answerFinishMessage.what = 2;
						messageHandler.sendMessage(answerFinishMessage);
						v = true;
					}

					if (v == false) {
						// the stage data could not be used
						Message errorMessage = new Message();
						errorMessage.what = 999;
						messageHandler.sendMessage(errorMessage);
					}
				}
				break;
			}
			// Wires the suggestion grid and answer grid to each other and to this activity, then
			// replays letters that were already bought.
			case 2: {
				// stage is ready: bind the grids and restore bought characters
				runOnUiThread(new Runnable() {
					public void run() {
					}
				});

				// A failure in setup or binding is only printed. The listeners below are still
				// attached.
				try {
					answerGrid.setup(answerChars, suggestionGrid, answerChars);
					suggestionGrid.bindItems(suggestionChars, level.options);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				offerLayout.setVisibility(View.VISIBLE);
				suggestionGrid.setOnItemClickListener(answerGrid);
				answerGrid.setOnItemAnswerClickListener(suggestionGrid);
				answerGrid.setOnAnswerFinishListener(MainPlaying.this);
				suggestionGrid.setAnswerBoard(answerGrid);

				// Saved purchases are '#'-joined lists read in parallel. Entry i of each list
				// gives the shown index, the tile position, the answer position and the letter.
				SharedPreferences session = getApplicationContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
				String ai = session.getString("v1_index_bought_chars", "");
				String pos = session.getString("v1_position_visible_bought_chars", "");
				String apos = session.getString("v1_position_bought_chars", "");
				String ch = session.getString("v1_bought_chars", "");
				String bufferBoughts = session.getString("v1_answer_buffer_boought_chars", "");

				String[] opts = level.options;

				ArrayList<Integer> list = new ArrayList<Integer>();
				ArrayList<String> l = splitByHash(bufferBoughts);

				if (!ai.equals("")) {
					ArrayList<String> shownIndexes = splitByHash(ai);
					ArrayList<String> tilePositions = splitByHash(pos);
					ArrayList<String> answerPositions = splitByHash(apos);
					ArrayList<String> letters = splitByHash(ch);

					if (shownIndexes.size() > 0) {
						for (int i = 0; i < shownIndexes.size(); ++i) {
							try {
								// An entry that is not a number skips only that purchase and
								// leaves the others to be replayed.
								int shownIndex = Integer.valueOf(shownIndexes.get(i));
								int tilePosition = Integer.valueOf(tilePositions.get(i));
								int answerPosition = Integer.valueOf(answerPositions.get(i));
								String letter = letters.get(i);
								list.add(shownIndex);
								// Marking the letter as used keeps a later purchase from choosing
								// the same tile. The grid update is posted to the suggestion
								// grid's queue, so it runs after this handler returns.
								consumeSuggestion(letter);
								suggestionGrid.post(new DeferredGridUpdate(MainPlaying.this, tilePosition, answerPosition, letter, opts));
							} catch (NumberFormatException e) {
								e.fillInStackTrace();
							}
						}
					}
				}

				// A saved answer buffer replaces the default reveal order. For example, "#2#0"
				// makes answerIndexes [2, 0].
				if (l.size() > 0) {
					answerIndexes.clear();
					for (int i = 0; i < l.size(); i++) {
						answerIndexes.add(Integer.valueOf(l.get(i)));
					}
				}
				break;
			}
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The click sound plays before any action, and only while music is on and the player
		// exists.
		if (GameState.musicOn && (GameState.clickPlayer != null)) {
			GameState.clickPlayer.start();
		}
		switch (v.getId()) {
		case R.id.imvBack:
			onBackPressed();
			break;
		case R.id.imvHelp: {
			android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(MainPlaying.this, 3);
			dialog.setTitle(R.string.sBuy1CharTitle);
			String strContent = getResources().getString(R.string.sBuy1CharContent);
			// Replaces %1 in the dialog text with the cost of one character.
			strContent = strContent.replace("%1", "" + GameState.rubyToOpenOneWord);
			dialog.setMessage(strContent);
			dialog.setIcon(R.drawable.playing_top_character);
			dialog.setPositiveButton(R.string.sAgree, new ItemReportClickListener(MainPlaying.this));
			dialog.setNegativeButton(R.string.sCancel, new CancelDialogListener());
			dialog.show();
			break;
		}
		case R.id.imvShare: {
			// Take screenshot
			View rootView = findViewById(R.id.layoutSingleMain);
			rootView.getRootView();
			rootView.setDrawingCacheEnabled(true);
			rootView.buildDrawingCache(true);
			Bitmap captureView = rootView.getDrawingCache();

			Toast toast = Toast.makeText(MainPlaying.this, "Đã chụp ảnh màn hình để chia sẻ.", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 250);
			toast.show();

			// The name is fixed, so each share overwrites the previous screenshot in the cache's
			// sharing folder.
			String fname = "CaDaoTucNguAndroid" + new String(new byte[] { 0x2e, 0x6a, 0x70, 0x67 });

			try {
				File myDir = new File(getCacheDir(), "sharing");
				myDir.mkdirs();
				// try-with-resources closes the stream even when compress throws.
				try (FileOutputStream out = new FileOutputStream(myDir + "/" + fname)) {
					captureView.compress(Bitmap.CompressFormat.JPEG, 100, out);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Without a new screenshot there is nothing to share.
				break;
			}

			File newfile = new File(new File(getCacheDir(), "sharing"), fname);

			// FileProvider only builds a URI when a provider with this authority covers the cache
			// sharing folder.
			Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", newfile);
			if (uri != null) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				// Without this read grant the receiving app could not open the content URI.
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				i.setDataAndType(uri, getContentResolver().getType(uri));
				i.putExtra(Intent.EXTRA_STREAM, uri);
				i.setType("image/jpeg");
				startActivity(Intent.createChooser(i, "Chia sẻ qua"));
			}
			break;
		}
		case R.id.imvSound:
			// Flips the shared music flag and saves it as isEnabledSound, so the choice also
			// applies to the click sound and outlasts the activity.
			if (GameState.musicOn) {
				GameState.musicOn = false;
				SharedPreferences session = context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
				SharedPreferences.Editor data = session.edit();
				data.putBoolean("isEnabledSound", false);
				data.commit();
				soundButton.setImageResource(R.drawable.bt_soundoff);
			} else {
				GameState.musicOn = true;
				SharedPreferences session = context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
				SharedPreferences.Editor data = session.edit();
				data.putBoolean("isEnabledSound", true);
				data.commit();
				soundButton.setImageResource(R.drawable.bt_soundon);
			}
			break;
		case R.id.imvReward:
			Intent i = new Intent(getApplicationContext(), RewardedVideo.class);
			startActivity(i);
			break;
		// Tapping any of the four ruby or stage counter views opens the same UserInfo screen.
		case R.id.imvRemainStages:
		case R.id.imvUserRuby:
		case R.id.tvRemainStages:
		case R.id.tvUserRuby:
			Intent rq = new Intent(MainPlaying.this, UserInfo.class);
			startActivity(rq);
			break;
		default:
			break;
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Without a network it only shows the error dialog and binds no views. Later code that
		// checks loadingBar or rubyText for null then skips its UI work.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_main_playing);

		context = getApplicationContext();
		// Cleared here so that the first onResume does not send a score report.
		GameState.scoreReportPending = false;
		pendingState = 0;

		AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
		if (!GameUtils.isNetworkAvailable(context)) {
			DialogHelper.showNetworkError(this);
		} else {
			// Controls binding
			remainStagesText = (TextView) findViewById(R.id.tvRemainStages);
			remainStagesText.setText("" + GameState.playerStats.remainStages);
			rubyText = (TextView) findViewById(R.id.tvUserRuby);
			rubyText.setText("" + GameState.playerStats.userRuby);
			backButton = (ImageView) findViewById(R.id.imvBack);
			helpButton = (ImageView) findViewById(R.id.imvHelp);
			shareButton = (ImageView) findViewById(R.id.imvShare);
			soundButton = (ImageView) findViewById(R.id.imvSound);
			rewardButton = (ImageView) findViewById(R.id.imvReward);
			emoticonButton = (ImageView) findViewById(R.id.imvEmoticon);
			remainStagesButton = (ImageView) findViewById(R.id.imvRemainStages);
			userRubyButton = (ImageView) findViewById(R.id.imvUserRuby);
			spaceText1 = (TextView) findViewById(R.id.tvPlayingSpace1);
			spaceText2 = (TextView) findViewById(R.id.tvPlayingSpace2);
			spaceText3 = (TextView) findViewById(R.id.tvPlayingSpace3);
			offerLayout = (LinearLayout) findViewById(R.id.llOffer);
			loadingBar = (ProgressBar) findViewById(R.id.itemLoading);

			backButton.setOnClickListener(this);
			helpButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			soundButton.setOnClickListener(this);
			rewardButton.setOnClickListener(this);
			remainStagesButton.setOnClickListener(this);
			userRubyButton.setOnClickListener(this);
			rubyText.setOnClickListener(this);
			remainStagesText.setOnClickListener(this);

			// The stage request is sent at most once per instance. The signature is the MD5 of
			// gameId + session + gameId + sessionId, and the same sessionId is also sent as the
			// session_id parameter.
			if (dataTask == null) {
				dataTask = new DataTask(messageHandler);
				// The reply arrives through a PlayingStateBridge that holds this activity as its
				// target.
				PlayingStateHolder holder = new PlayingStateHolder();
				holder.target = MainPlaying.this;
				String sessionId = GameState.sessionId;
				String appVersion = GameState.appVersion;
				if (GameUtils.isNetworkAvailable(context)) {
					String session = GameUtils.getSessionId(context);
					String sign = ApiParams.gameId() + session + ApiParams.gameId() + sessionId;
					String signature = GameUtils.md5(sign);
					RequestParams requestParams = new RequestParams();
					requestParams.put(ApiParams.keyGameId(), ApiParams.gameId());
					requestParams.put(ApiParams.keyRequestId(), session);
					requestParams.put(ApiParams.keyChecksum(), signature);
					requestParams.put(ApiParams.keyGameVersion(), appVersion);
					requestParams.put(ApiParams.keySessionId(), sessionId);
					// The endpoint is the base URL joined with the decoded stage path.
					String url = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.stagePath);
					new HttpClient().post(url, requestParams, new PlayingStateBridge(holder));
				}
			}

			// Ads are loaded only for players without ad-free status, and only when no other load
			// is running, because the AdHolder.loading static is shared by every screen.
			if (GameState.playerStats.adFree == 0) {
				if (!AdHolder.loading) {
					AdHolder.loading = true;
					android.app.Activity t = MainPlaying.this;
					ConsentManager manager = AppComponents.consentHolder.consentManager;
					boolean ready;
					// infoUpdated is read under the store's lock so the check sees the value the
					// consent store last wrote.
					synchronized (manager.store.lock) {
						ready = manager.store.infoUpdated;
					}

					int status;
					// Until consent info has been updated the status counts as 0, so no ad is
					// requested. Only a stored status of 1 or 3 allows a request.
					if (!ready) {
						status = 0;
					} else {
						status = manager.store.storage.preferences.getInt("consent_status", 0);
					}

					boolean consented = status == 1 || status == 3;
					if (!consented) {
						// Resetting the flag lets a later screen try again, and the stale rewarded
						// ad is dropped.
						AdHolder.loading = false;
						AdHolder.rewardedAd = null;
					} else {
						AdRequestConfig.AdRequestConfigBuilder b = new AdRequestConfig.AdRequestConfigBuilder();
						AdRequestConfig c = new AdRequestConfig(b);
						// unscramble the stored ad unit id
						byte[] eb = AppComponents.scrambledKey.clone();
						for (int i = 0; i < 9; i += 2) {
							byte tmp = eb[i];
							eb[i] = eb[i + 19];
							eb[i + 19] = tmp;
							tmp = eb[1 + i * 2];
							eb[1 + i * 2] = eb[i + 28];
							eb[i + 28] = tmp;
						}
						ConsentRequester.requestConsent(t, new String(eb), c, new RewardedAdCallback());
					}
				}
			}

			// Screens whose height is below 0x384 (900) get no spacers at all.
			if (GameState.screenHeight < 0x384) {
				spaceText1.setVisibility(View.GONE);
				spaceText2.setVisibility(View.GONE);
				spaceText3.setVisibility(View.GONE);
			}

			ScreenTracker.track(this, "CDTN - Single Playing");
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Each resume runs at most one pending action, in this priority order: return to the menu,
		// refresh changed stats, then send the pending score report.
		if (returnPending) {
			returnPending = false;
			returnToMenu();
		} else if (GameState.statsChanged) {
			GameState.statsChanged = false;
			rubyText.setText("" + GameState.playerStats.userRuby);
			remainStagesText.setText("" + GameState.playerStats.remainStages);
			PlayerStats state = GameState.playerStats;
			int rew = state.changedRuby;
			int remain = state.changedStages;
			// For changedStages 1 and changedRuby 5 the toast reads "Bạn vừa có thêm 1 Lượt chơi
			// và 5 Ruby.". Both counters are then reset, so the toast appears only once.
			if ((rew > 0) || (remain > 0)) {
				Toast t = Toast.makeText(MainPlaying.this, "Bạn vừa có thêm " + remain + " Lượt chơi và " + rew + " Ruby.",
						Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				state.changedRuby = 0;
				state.changedStages = 0;
			}

		} else if (GameState.scoreReportPending) {
			GameState.scoreReportPending = false;
			ScoreReporter reporter = new ScoreReporter();
			reporter.report(context, GameState.sessionId, GameState.appVersion);
			// Setting the listener routes the report's result to onResult.
			reporter.listener = MainPlaying.this;
		}
	}

	/**
	 * On "OK", the cost (GameState.rubyToOpenOneWord) is subtracted from the local ruby count.
	 * The next answer position in answerIndexes is then revealed and its suggestion tile hidden.
	 */
	public final void handleBuyResponse(String response, boolean success) {
		if (success) {
			try {
				JSONObject json = new JSONObject(response);
				String result = GameUtils.getStringOrEmpty("result", json);
				if ((result != null) && (result.trim().toUpperCase().equals("OK"))) {
					int itemId = GameUtils.getIntOrZero("item_id", json);
					GameState.playerStats.userRuby -= GameState.rubyToOpenOneWord;
					rubyText.setText("" + GameState.playerStats.userRuby);
					// The answer grid is cleared of the player's tentative letters before the
					// bought letter is placed.
					answerGrid.clearAnswers();
					// The first pending position chooses the letter. With answer ABC and
					// answerIndexes [2, 0], C is placed at position 2 and the list becomes [0].
					int answerPosition = answerIndexes.get(0);
					String selectedLetter = answerLetters.get(answerPosition);
					answerGrid.fillAnswer(answerPosition, selectedLetter, level.options);
					if (answerIndexes.size() > 0) {
						answerIndexes.remove(0);
					}
					// The first unused tile holding that letter is marked "0" and hidden through a
					// posted SuggestionHider. If no tile matches, the index is -1, the lookup
					// throws, and the catch shows the transaction error toast.
					int selectedPosition = consumeSuggestion(selectedLetter);
					SuggestionHider hider = new SuggestionHider(suggestionGrid, selectedPosition);
					suggestionGrid.items.get(selectedPosition).post(hider);
					answerGrid.saveBoughtChar(answerPosition, selectedPosition, selectedLetter);
				} else {
					int ec = GameUtils.getIntOrZero("error_code", json);
					// Error code 1603 shows the not-enough-ruby dialog with a top-up link. Any
					// other error shows the server's error_content as a toast.
					if (ec == 1603) {
						String message = this.getResources().getString(R.string.sNotEnoughRuby);
						String baseUrl = ApiParams.baseUrl();
						byte[] suffix = EncodedStrings.topUpPath;
						DialogHelper.showConfirmDialog(MainPlaying.this, message, "Nạp Ruby", baseUrl + ApiParams.decode(suffix),
								false);
					} else {
						String error = GameUtils.getStringOrEmpty("error_content", json);
						Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception ex2) {
				Toast.makeText(context, R.string.sTransactionError, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * On OK it stores remain_stages and, when a data_file is named, starts dataTask, whose bytes
	 * come back as message 99. An OK with an empty data_file starts nothing and leaves the loading
	 * bar showing.
	 */
	public final void handleStageResponse(String s, boolean success) {
		if (success) {
			try {
				JSONObject json = new JSONObject(s);
				String result = json.getString("result");
				if ((result != null) && (result.trim().toUpperCase().equals("OK"))) {
					String dataFile = GameUtils.getStringOrEmpty("data_file", json);
					int remainStages = GameUtils.getIntOrZero("remain_stages", json);
					GameState.playerStats.remainStages = remainStages;

					if ((dataFile != null) && (dataFile.length() > 0)) {
						dataTask.dataFile = dataFile;
						dataTask.execute();
					}
				} else {
					int errorCode;
					if (loadingBar != null) {
						loadingBar.setVisibility(View.GONE);
					}

					errorCode = GameUtils.getIntOrZero("error_code", json);
					// These flags are read in onResume. returnPending sends the player back to the
					// menu when the activity resumes, and it is checked before scoreReportPending.
					returnPending = true;
					GameState.scoreReportPending = true;
					// For error 402 only a dialog is shown and the activity stays open.
					// returnPending then sends the player to the menu on the next onResume.
					if (errorCode == 402) {
						String message = this.getResources().getString(R.string.sNotEnoughStage);
						String baseUrl = ApiParams.baseUrl();
						byte[] suffix = EncodedStrings.topUpPath;
						DialogHelper.showConfirmDialog(MainPlaying.this, message, "Thêm lượt", baseUrl + ApiParams.decode(suffix),
								true);
					} else {
						String error = GameUtils.getStringOrEmpty("error_content", json);
						Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
						returnToMenu();
					}
				}
			} catch (Exception e) {
				// A reply that cannot be read is handled like a failed request.
				GameState.scoreReportPending = true;
				returnToMenu();
			}
		} else {
			// A failed request marks a score report as pending and leaves at once.
			GameState.scoreReportPending = true;
			returnToMenu();
		}
	}

	/**
	 * Rejects a negative length, or one larger than the bytes left in the stream. The IOException
	 * ends parsing, and the handler's catch then drops the StageData.
	 */
	private static int checkedLength(int length, ByteArrayInputStream in) throws IOException {
		if ((length < 0) || (length > in.available())) {
			throw new IOException("Invalid length: " + length);
		}
		return length;
	}

	/**
	 * Finishing after starting the menu removes this stage from the back stack.
	 */
	public final void returnToMenu() {
		Intent i = new Intent(MainPlaying.this, MainMenu.class);
		startActivity(i);
		finish();
	}

	/**
	 * Index 0 is always skipped, so input is expected to start with '#': "#3#12#" gives [3, 12],
	 * while "3#12" gives only [12]. Empty pieces from "##" are dropped, and strings of length 0 or
	 * 1 give an empty list.
	 */
	public static ArrayList<String> splitByHash(String s) {
		ArrayList<String> result = new ArrayList<String>();
		if (s.length() > 1) {
			String current = "";
			for (int i = 1; i < s.length(); i++) {
				if (s.charAt(i) != '#') {
					current += s.charAt(i);
				} else {
					if (!"".equals(current)) {
						result.add(current);
						current = "";
					}
				}
			}
			if (!"".equals(current)) {
				result.add(current);
			}
		}
		return result;
	}

	public MainPlaying() {
		super();
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int what = msg.what;
			}
		};
	}

	@Override
	public final void onBackPressed() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MainPlaying.this, 3);
		dialog.setTitle(R.string.sQuitTitle);
		dialog.setMessage(getResources().getString(R.string.sQuitContent));
		dialog.setIcon(R.drawable.playing_top_character);
		dialog.setNegativeButton(R.string.sQuit, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				returnToMenu();
			}
		});
		dialog.setPositiveButton(R.string.sContinueToPlay, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Only the first unused match counts, and it is overwritten with "0". With letters [A, B, A],
	 * three searches for A return 0, then 2, then -1.
	 */
	public final int consumeSuggestion(String search) {
		for (int i = 0; i < suggestionLetters.size(); i++) {
			if (search.equals(suggestionLetters.get(i))) {
				suggestionLetters.set(i, "0");
				return i;
			}
		}
		return -1;
	}

}
