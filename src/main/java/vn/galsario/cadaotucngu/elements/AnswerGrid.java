/*
 * Runs the answer row of a puzzle. setup builds rows of up to five cells, and cells are filled
 * either by SuggestionClickListener or by fillAnswer. Once every cell holds text, checkAnswers
 * compares them with correctAnswers. It then shakes the cells and animates the emoticon, whose
 * listener reacts to a right or wrong answer. A cell's text colour records where its text came
 * from: #00118f marks a cell filled from a suggestion, and Color.BLUE marks a cell filled by
 * fillAnswer. clearAnswers and the animation callbacks branch on these colours. The
 * bought-character strings are kept in the "cdtn_game_data" preferences.
 */
package vn.galsario.cadaotucngu.elements;

import app.core.StreamUtils;
import app.game.util.GameState;
import app.game.util.GameUtils;
import dialogs.DialogHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import vn.galsario.cadaotucngu.MainPlaying;
import vn.galsario.cadaotucngu.PlayingResult;
import vn.galsario.cadaotucngu.R;

public class AnswerGrid extends ItemGrid implements ItemGrid.ItemClickListener
{
	/**
	 * One cell per answer character, in order. The positions line up with correctAnswers and with
	 * the keys of suggestionIndexes. setup replaces the list.
	 */
	public ArrayList<TextView> 						answerViews 		= new ArrayList<TextView>();
	/**
	 * Set by setup. clearAnswers uses it to reshow suggestion cells.
	 */
	public SuggestionGrid 								suggestionGrid;
	
	/**
	 * Maps each answer cell index to the suggestion cell index that filled it.
	 * SuggestionClickListener writes the entries, and they are overwritten rather than removed
	 * when a cell is refilled.
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, Integer> 					suggestionIndexes 	= new HashMap<Integer, Integer>();
	
	public AnswerItemClickListener						itemAnswerClickListener;
	
	/**
	 * The animation callbacks act only when this is non-null, and they cast it to MainPlaying.
	 */
	public AnswerFinishListener 						answerFinishListener;
	
	/**
	 * Each of the four bought strings holds one "#"-prefixed entry per bought character. For
	 * example, buying "A" at position 3, visible position 1, starting from empty strings gives
	 * "#0", "#3", "#1" and "#A".
	 */
	public String 										boughtIndexes 		= "";
	
	public String 										boughtPositions 	= "";
	
	public String 										boughtVisiblePositions = "";
	
	public String 										boughtChars 		= "";
	
	/**
	 * When this is null, checkAnswers only shakes the cells. No sound, colouring or level
	 * completion runs.
	 */
	public ImageView 									emoticonView;
	
	/**
	 * Must have at least as many entries as answerViews, because checkAnswers indexes it by cell
	 * position.
	 */
	public String[] 									correctAnswers 		= null;
	
	/**
	 * Has no methods. It is only used as a type, and the callbacks cast it to a concrete class.
	 */
	public static interface AnswerFinishListener
	{
		
	}
	
	public static interface AnswerItemClickListener
	{
		
	}

	public AnswerGrid(Context context, AttributeSet attrs) 
	{
		
		super(context, attrs);
		
		// A missing key yields an empty string, meaning nothing has been bought.
		boughtIndexes = getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).getString("v1_index_bought_chars", "");
		boughtPositions =  getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).getString("v1_position_bought_chars", "");
		boughtChars =  getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).getString("v1_bought_chars", "");
		boughtVisiblePositions = getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).getString("v1_position_visible_bought_chars", "");
	}
	
	/**
	 * Appends one entry to each of the four strings, then commits each string under its own key
	 * with its own editor.
	 */
	public final void saveBoughtChar(int position, int visiblePosition, String achar)
	{
		this.boughtIndexes += "#0";
		this.boughtPositions += "#" + position;
		this.boughtVisiblePositions += "#" + visiblePosition;
		this.boughtChars += "#" + achar;
		
		SharedPreferences.Editor editor = getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
		editor.putString("v1_index_bought_chars", boughtIndexes);
		editor.commit();
		
		editor = getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
		editor.putString("v1_position_bought_chars", boughtPositions);
		editor.commit();
		
		editor = getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
		editor.putString("v1_position_visible_bought_chars", boughtVisiblePositions);
		editor.commit();
		
		editor = getContext().getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
		editor.putString("v1_bought_chars", boughtChars);
		editor.commit();
	}
	
	public final void checkAnswers()
	{
		// The comparison ignores case and stops at the first cell that does not match its expected
		// text.
		boolean finish = true;
		for(int i=0; i < answerViews.size(); i++)
		{
			if( !(answerViews.get(i).getText().toString().equalsIgnoreCase(correctAnswers[i])) )
			{
				finish = false;
				break;
			}
		}
		
		// A final copy is needed so the anonymous animation listener can capture the result.
		final boolean correct = finish;
		
		if(null != emoticonView)
		{
			loadEmoticon(emoticonView, correct);
		
			// The start callback plays sounds and marks wrong cells. The end callback either
			// completes the level or restores the colours.
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_emo);
			
			final Animation.AnimationListener animationListener =new Animation.AnimationListener() 
			{

				@Override
				public void onAnimationStart(Animation animation) 
				{
					if(null != answerFinishListener)
					{
						if(!correct)
						{
							// Rung o chu neu sai
							if(GameState.musicOn)
							{
								GameState.overPlayer.start();
							}
							
							for(int i=0; i<answerViews.size(); i++)
							{
								// luu o mau xanh
								if( answerViews.get(i).getTextColors().getDefaultColor() != Color.BLUE )
								{
									answerViews.get(i).setTextColor(Color.RED);
								}
							}
						}
						else
						{
							if(GameState.musicOn)
							{
								Random random = new Random();
								
								// Picks one of the success sounds at random and stores the pick in
								// GameState.soundIndex.
								GameState.soundIndex = Math.abs(random.nextInt()) % GameState.successPlayers.length;
								
								GameState.successPlayers[GameState.soundIndex].start();
							}
						}
					}
				}
				
				@Override 
				public void onAnimationRepeat(Animation animation) 
				{
				
				}
				
				@Override 
				public void onAnimationEnd(Animation animation) 
				{
					
					if(null != answerFinishListener)
					{
						if(correct)
						{
							MainPlaying playing = (MainPlaying) answerFinishListener;
							
							// The level is marked complete before checking whether all levels are
							// done, so the check sees this level as completed.
							GameUtils.completeLevel(playing.level);
							
							if(!GameUtils.isAllLevelsCompleted(playing.level))
							{
								DialogHelper.showLevelPassed(playing);
							}
							else
							{
								// After the last level, the result screen opens instead of the
								// level-passed dialog, and the current activity finishes.
								playing.level = null;
								
								Intent intent = new Intent(playing, PlayingResult.class);
								intent.putExtra("playing_result", true);
								
								Random random = new Random();
								String encodedResult = "";
								// Builds a 20-character string with one random digit from 0 to 9
								// per position.
								for(int i=0; i < 20; i++)
								{
									int digit = random.nextInt(10);
									// the tenth digit is always 5 or more
									if(i == 9)
									{
										digit = 5 + random.nextInt(5);
									}
									encodedResult += digit;
								}
								intent.putExtra("encoded_result", encodedResult);
								
								playing.startActivity(intent);
								playing.finish();
							}
							
							// Reset the bought chars
							boughtIndexes = "";
							
							// These fields are cleared in memory, and the stored strings with
							// them, so the next stage restores no purchase of this one.
							boughtPositions = "";
							
							boughtChars = "";
							
							boughtVisiblePositions = "";
							GameUtils.clearGameData(getContext());
						}
						else
						{
							// Cells turned red at the start return to the suggestion colour. Since
							// bought blue cells were never turned red, clearAnswers and
							// AnswerCellClickListener then treat the restored cells as
							// suggestion-filled again.
							for(int i=0; i < answerViews.size(); i++)
							{
								if( answerViews.get(i).getTextColors().getDefaultColor() == Color.RED)
								{
									answerViews.get(i).setTextColor(Color.parseColor("#00118f"));
								}
							}
							
							GameUtils.loadEmojiImage(getContext(), emoticonView);
						}
					}
					
				}
			};
			
			animation.setAnimationListener(animationListener);
			
			emoticonView.startAnimation(animation);
		}
		
		// Every answer cell shakes whatever the outcome, even when emoticonView is null.
		for(int i=0; i<answerViews.size(); i++)
		{
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
			
			answerViews.get(i).startAnimation(animation);
		}
	}
	
	private void setAnswerAllItems(ArrayList<TextView> itemList)
	{
		this.answerViews = itemList;
	}
	
	@Override 
	public ArrayList<SuggestionCell> getItems()
	{
		return null;
	}
	
	// Remove all answers and reset suggestions 
	public final void clearAnswers()
	{
		// Suggestion-coloured cells reshow their suggestion and are emptied, and blue bought cells
		// are kept. Any other colour, such as red during the wrong-answer animation, is emptied
		// without reshowing a suggestion.
		int textColor = 0;
		for(int i=0; i<answerViews.size(); i++)
		{
			if(answerViews.get(i).getText().length() > 0)
			{
				if(Color.parseColor("#00118f") == (textColor = answerViews.get(i).getTextColors().getDefaultColor()))
				{
					suggestionGrid.setVisible(suggestionIndexes.get(i));
				}
				else
					if( Color.BLUE == textColor)
					{
						continue;
					}
				
				answerViews.get(i).setText("");
			}
		}
	}
	
	// Add all suggestions(answer element) to layout 
	public final void setup(String[] answers, SuggestionGrid suggestionGrid, String[] correct)
	{
		this.suggestionGrid = suggestionGrid;
		
		this.correctAnswers = correct;
		
		// Add mang danh sach goi y
		ArrayList<TextView> tvs = new ArrayList<TextView>();
		
		int answerSize = answers.length;
		TextView v;
		// Sizes scale from a 480 base using integer division. For example, with a screen width of
		// 720 the margin is 6, the width 127 and the height 67.
		int paddingVertical = 4*GameState.screenWidth/480;
		
		int textSize = 85*GameState.screenWidth/480;
		int textHeight = 45*GameState.screenWidth/480;
		
		LinearLayout fakeRootView = null;
		for(int i =0; i<answerSize; i=i+1)
		{
			// A new horizontal row starts at every fifth cell.
			if(i%5 == 0)
			{
				// them linearlayout chua 5 cai
				fakeRootView = new LinearLayout(getContext());
				fakeRootView.setOrientation(LinearLayout.HORIZONTAL);
				fakeRootView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				fakeRootView.setLayoutParams(lp);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(textSize, textHeight);
			// The bottom margin is at least 3. For example, a screen width of 320 gives 4*320/480
			// = 2, so the bottom margin becomes 3.
			lp.setMargins(paddingVertical, paddingVertical, paddingVertical, paddingVertical > 3 ? paddingVertical : 3);
			v = (TextView) View.inflate(getContext(), R.layout.answer_cell, null);
			// Small layouts (screen width 320 or less) use 18sp text.
			if(GameState.screenWidth <= 320)
			{
				v.setTextSize(18);
			}
			v.setLayoutParams(lp);
			
			final int innerIndex = i;
			final TextView innerV = v;
			
			
			// Each cell's listener holds its own index, which is the key used in
			// suggestionIndexes.
			v.setOnClickListener(new AnswerCellClickListener(AnswerGrid.this, innerV, innerIndex));
			
			tvs.add(v);
			
			fakeRootView.addView(v);
			
			// A row is added after its last cell. With 7 answers, rows are added at i=4 and i=6,
			// giving rows of 5 and 2. At i=0 this only passes when the answer has a single cell,
			// which is also the last cell.
			if(i>0 || answerSize == 1)
			{
				if( ((i+1)%5 == 0 || i == answerSize-1) )
				{
					this.addView(fakeRootView);
				}
			}
		}
		
		// The old cell list is replaced, but views from a previous setup are not removed here.
		this.setAnswerAllItems(tvs);
	}
	
	/**
	 * All items on answer is filled. User can answer
	 * @return
	 */
	public final boolean isAllFilled()
	{
		// Returns true for zero cells, because a count of 0 equals a size of 0.
		int count = 0;
		for(int i=0; i<answerViews.size(); i++)
		{
			if(answerViews.get(i).getText().length() > 0)
				count ++;
		}
		
		return count == answerViews.size();
	}
	
	public final void fillAnswer(int answerGridIndexClicked, String answersContentForTheItem, String[] result)
	{
    	int index;
    	// A negative index means no cell is chosen and returns before the completion check.
    	if(answerGridIndexClicked < 0)
    	{
    		return;
    	}
    	
		// Only an empty cell is filled, but the completion check below runs either way.
		if(answerViews.get(answerGridIndexClicked).getText().equals(""))
		{
			if(answersContentForTheItem != null && answersContentForTheItem.length() > 0)
			{
				// Gan gia tri goi y vao o chu
				index = answersContentForTheItem.charAt(0) - 65;
				// The first character minus 'A' selects from result. For example, "C" gives 2, so
				// result[2] is used. Out-of-range letters leave the cell empty.
				if(index >= 0 && (index < result.length))
				{
					answerViews.get(answerGridIndexClicked).setText(result[index]);
					// Blue marks the cell as bought, so clearAnswers keeps it and the wrong-answer
					// colouring skips it. Disabling the cell stops its tap listener from firing.
					answerViews.get(answerGridIndexClicked).setTextColor(Color.BLUE);
					answerViews.get(answerGridIndexClicked).setEnabled(false);
				}
			}
		}
		
		// Neu tat ca o chu toi co gia tri thi kiem tra xem co dung khong
		if(isAllFilled())
		{
			checkAnswers();
		}
	}
	
	public AnswerItemClickListener getItemAnswerClickListener()
	{
		return this.itemAnswerClickListener;
	}
	
	/**
	 * Set the place will put the View(image) to, depend on phase start playing or finish the round.<br/>
	 * Use for visual effect indicate was-correctness of the answer 
	 * @param imageView
	 */
	public void setEmoticon(ImageView imageView)
	{
		this.emoticonView = imageView;
	}
	
	public void setOnAnswerFinishListener(AnswerFinishListener listener)
	{
		this.answerFinishListener = listener;
	}
	
	public void setOnItemAnswerClickListener(AnswerItemClickListener listener)
	{
		this.itemAnswerClickListener = listener;
	}
	
	/* Load the emoticon image for a correct or a wrong answer */
	private void loadEmoticon(final ImageView emoticonView, final boolean correct)
	{
		
		AssetManager assetManager = getContext().getAssets();
		
		try 
		{
			if(correct)
			{
				GameState.correctEmoIndex = GameState.correctEmoIndex % 5 + 1;
				String emoName = "correct_0" + GameState.correctEmoIndex + ".pak";
				InputStream input = assetManager.open("emo/" + emoName);
				byte data[] = StreamUtils.readBytes(input);
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				emoticonView.setImageBitmap(bitmap);
			}
			else
			{
				GameState.wrongEmoIndex = GameState.wrongEmoIndex % 5 + 1;
				String emoName = "wrong_0" + GameState.wrongEmoIndex + ".pak";
				InputStream input = assetManager.open("emo/" + emoName);
				byte data[] = StreamUtils.readBytes(input);
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				emoticonView.setImageBitmap(bitmap);
			}
		} 
		catch (Exception ex) 
		{
			
		}
	}
	
}
