/*
 * A concrete SuggestionCell with no added behaviour. Its type comes from the inherited attribute
 * reading.
 */
package vn.galsario.cadaotucngu.elements;

import android.content.Context;
import android.util.AttributeSet;

public class SuggestionItem extends SuggestionCell
{
	public SuggestionItem(Context context, AttributeSet attrs) 
	{
		
		super(context, attrs);
	}
	
}
