/*
 * Clears a filled answer cell when it is tapped. It reshows the suggestion cell that filled the
 * answer cell, using the mapping recorded by SuggestionClickListener, then empties the answer
 * cell. Tapping an empty cell does nothing.
 */
package vn.galsario.cadaotucngu.elements;

import android.view.View;
import android.widget.TextView;

public final class AnswerCellClickListener implements View.OnClickListener
{
	public final AnswerGrid 			grid;
	
	public final TextView 				view;
	
	public final int					index;
	
	public AnswerCellClickListener(AnswerGrid grid, TextView view, int index)
	{
		this.grid = grid;
		this.view = view;
		this.index = index;
	}
	
	@Override
	public void onClick(View arg0)
	{
		if(view.getText().equals(""))
		{
			return;
		}
		else
		{
			// The listener must be the SuggestionGrid, and its answerBoard must be set, because
			// both are cast or dereferenced here without a check.
			AnswerGrid.AnswerItemClickListener listener = grid.getItemAnswerClickListener();
			int suggestionIndex = grid.suggestionIndexes.get(index);
			SuggestionGrid suggestionGrid = (SuggestionGrid) listener;
			suggestionGrid.setVisible(suggestionIndex);
			
			// The cell is emptied through the suggestion grid's answer board, so that board must
			// be the grid that built this listener.
			suggestionGrid.answerBoard.answerViews.get(index).setText("");
		}
	}
}
