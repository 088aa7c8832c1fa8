/*
 * Handles a tap on a NORMAL suggestion cell. It plays the click sound and puts the option selected
 * by the answer's first letter into the first empty answer cell. It then records which suggestion
 * filled that cell and hides the suggestion. Once a cell has been taken and all answer cells hold
 * text, the answer is checked. CLEAR cells are ignored.
 */
package vn.galsario.cadaotucngu.elements;

import android.graphics.Color;
import android.view.View;

import app.game.util.GameState;

public final class SuggestionClickListener implements View.OnClickListener
{
	/**
	 * The grid's itemClickListener must be the AnswerGrid, because it is cast without a check.
	 */
	public final ItemGrid				 	grid;
	
	public final SuggestionCell.CellType 	type;
	
	public final int						index;
	
	/**
	 * The first letter of this result code selects the displayed text from options, for example
	 * "B" selects options[1].
	 */
	public final String					answer;
	
	public final String[]					options;
	
	public SuggestionClickListener(SuggestionGrid grid, SuggestionCell.CellType type, int index, String answer, String[] options)
	{
		this.grid = grid;
		this.type = type;
		this.index = index;
		this.answer = answer;
		this.options = options;
	}

	@Override
	public void onClick(View view)
	{
		if(type == SuggestionCell.CellType.NORMAL)
		{
			if(GameState.musicOn && GameState.clickPlayer != null)
			{
				GameState.clickPlayer.start();
			}
			
			if(true)
			{
				boolean found = false;
				int i;
				int aIntIndex;
				
				AnswerGrid ansGrid = (AnswerGrid) this.grid.itemClickListener;
				
				for(i=0; i < ansGrid.answerViews.size(); i++)
				{
					// Filled cells are skipped, so the first empty cell from the left receives the
					// text.
					if(!ansGrid.answerViews.get(i).getText().equals(""))
					{
						continue;
					}
					
					if(answer != null && answer.length() > 0)
					{
						// Gan gia tri goi y vao o chu
						aIntIndex = answer.charAt(0) - 65;
						
						// If the letter is out of range, the empty cell stays empty but the loop
						// still stops.
						if(aIntIndex >= 0 && (aIntIndex < options.length))
						{
							ansGrid.answerViews.get(i).setText(options[aIntIndex]);
							ansGrid.answerViews.get(i).setTextColor(Color.parseColor("#00118f"));
							ansGrid.suggestionIndexes.put(i, index);
							// Hiding the cell keeps its slot in the row, and
							// AnswerCellClickListener or clearAnswers can show it again.
							ansGrid.suggestionGrid.setInvisible(index);
						}
					}
					found = true;
					break;
				}
				
				if(found && ansGrid.isAllFilled())
				{
					ansGrid.checkAnswers();
				}
			}
		}
	}
	
}
