/*
 * Exposes R.styleable.SuggestionCell as a field; it is the same array, not a copy.
 */
package core;

import vn.galsario.cadaotucngu.R;

public final class StyleableAttrs {
    /** The SuggestionCell attributes of res/values/attrs.xml: cellType, where 2 is CLEAR. */
    public static final int[] suggestionCell = R.styleable.SuggestionCell;
}
