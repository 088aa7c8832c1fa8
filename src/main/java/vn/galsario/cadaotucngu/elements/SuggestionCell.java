/*
 * A text cell whose type comes from the first attribute of StyleableAttrs.suggestionCell. A value
 * of 2 makes it CLEAR, and any other value, including an absent one (default 0), makes it NORMAL.
 * Only NORMAL cells get text in bindItems and react in SuggestionClickListener.
 */
package vn.galsario.cadaotucngu.elements;

import core.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Suggestion for user choose answer
 */
public abstract class SuggestionCell extends TextView
{

	public CellType type;
	public static enum CellType
	{
		NORMAL, CLEAR;
	}
	
	public SuggestionCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		CellType cellType = CellType.NORMAL;
		
		TypedArray array = context.getTheme().obtainStyledAttributes(
				attrs,
				StyleableAttrs.suggestionCell,
				0, 0);
		
		int temp = array.getInt(0, 0);
		
		if(temp == 0)
		{
			;
		}
		else
		{
			if(temp == 2)
			{
				cellType = CellType.CLEAR;
			}
		}
		
		setType(cellType);
		
		// The styled attributes must be recycled once the value has been read.
		array.recycle();
	}
	
	public CellType getType()
	{
		return type;
	}
	
	public void setType(CellType cellType)
	{
		this.type = cellType;
	}
	
}
