package vn.galsario.cadaotucngu.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public abstract class ItemGrid extends LinearLayout
{

	public ArrayList<SuggestionCell> 		items = new ArrayList<SuggestionCell>();
	
	public ItemClickListener				itemClickListener;
	
	abstract public ArrayList<SuggestionCell> getItems();
	
	public ItemGrid(Context context, AttributeSet attrs)
	{
	
		super(context, attrs);
		
	}
	
	/**
	 * Display items and bind items click listener
	 * @param results is an array container result's items
	 * @param answers is all possible answer of the items
	 */
	final public void bindItems(String[] results, String[] answers)
	{
		// Cells with no matching result, a null result, or an index past answers are hidden
		// (GONE).
		int boundance;
		items = getItems();
		int size = items.size();
		SuggestionCell cell = null;
		SuggestionCell.CellType cellType = null;
		
		for(int i=0; i < size; i++)
		{
			cell = items.get(i);
			cellType = cell.getType();
			if(results == null || i >= results.length || results[i] == null 
					|| i >= answers.length)
			{
				cell.setVisibility(View.GONE);
			}
			else
			{
				// A cell hidden by a tap or by an earlier bind is shown again for this puzzle.
				cell.setVisibility(View.VISIBLE);
				// Set text for each answer cell
				if(cellType == SuggestionCell.CellType.NORMAL)
				{
					if(results[i].length() > 0)
					{
						// The first character minus 65 picks the option. For example, 'B' gives
						// answers[1].
						boundance = results[i].charAt(0) - 65;
						if(boundance >= 0 && (boundance < answers.length))
						{
							cell.setText(answers[boundance]);
						}
					}
				}
				// listener on click
				cell.setOnClickListener(new SuggestionClickListener((SuggestionGrid)
						ItemGrid.this, cellType, i, results[i], answers));
			}
		}
	}

	public void setOnItemClickListener(ItemClickListener clickListener)
	{
		this.itemClickListener = clickListener;
	}
	
	/**
	 * Indexes refer to the items list set by the last bindItems call.
	 */
	public void setVisible(int index)
	{
		items.get(index).setVisibility(View.VISIBLE);
	}
	
	public void setInvisible(int index)
	{
		items.get(index).setVisibility(View.INVISIBLE);
	}
	
	public static interface ItemClickListener
	{
		
	}
	
}
