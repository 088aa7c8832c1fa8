/*
 * Runnable that, when run, makes the view at index in grid.items INVISIBLE, which keeps its layout
 * space. The index is only checked against the list when run executes.
 */
package suggestion;

import android.view.View;

import vn.galsario.cadaotucngu.elements.SuggestionGrid;

public final class SuggestionHider implements Runnable {
    public final SuggestionGrid grid;
    public final int index;

    public SuggestionHider(SuggestionGrid grid, int index) {
        this.grid = grid;
        this.index = index;
    }
    @Override
    public final void run() {
        grid.items.get(this.index).setVisibility(View.INVISIBLE);
    }
}
