/*
 * Holds suggestion cells inside child row layouts. getItems flattens those rows in order, so the
 * indices match bindItems, setVisible and setInvisible. The answerBoard is what
 * AnswerCellClickListener uses to empty answer cells.
 */
package vn.galsario.cadaotucngu.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SuggestionGrid extends ItemGrid implements AnswerGrid.AnswerItemClickListener
{
	public static final int 						DEFAULT_INDEX 			= 0;
	
	// Answer board
	public AnswerGrid								answerBoard;
	
	@Override
	public ArrayList<SuggestionCell> getItems()
	{
		// Only direct LinearLayout children are searched, and only their direct SuggestionCell
		// children are collected. For two rows of five cells, the indices are 0 to 4 for the first
		// row and 5 to 9 for the second.
		int count = getChildCount();
		LinearLayout tmp = null;
		ArrayList<SuggestionCell> result = new ArrayList<SuggestionCell>(count); 
		for(int i=0; i < count; i++)
		{
			if(getChildAt(i) instanceof LinearLayout)
			{
				tmp = (LinearLayout) getChildAt(i);
				
				int size = tmp.getChildCount();
				
				ArrayList<SuggestionCell> items = new ArrayList<SuggestionCell>();
				
				for(int j=0; j < size; j++)
				{
					if(!(tmp.getChildAt(j) instanceof SuggestionCell))
					{
						
					}
					else
					{
						items.add((SuggestionCell) tmp.getChildAt(j));
					}
				}
				result.addAll(items);
				tmp = null;
			}
		}
		return result;
	}
	
	public SuggestionGrid(Context context, AttributeSet attrs) 
	{
		super(context, attrs); 
		// Vertical orientation stacks the row layouts under each other.
		setOrientation(VERTICAL);
	}
	
	// Set the answer board for this suggestion grid
	public void setAnswerBoard(AnswerGrid answerBoard)
	{
		this.answerBoard = answerBoard;
	}
	
}
