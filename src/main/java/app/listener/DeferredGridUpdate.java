/*
 * Captures a MainPlaying screen and one bought letter's positions; run applies them to the
 * suggestion grid and the answer grid.
 */
package app.listener;

import vn.galsario.cadaotucngu.MainPlaying;

/**
 * Restores one bought letter when a stage is opened again: fills its answer position and hides
 * its tile.
 */
public final class DeferredGridUpdate implements Runnable {
    public final MainPlaying playing;
    public final int tilePosition;
    public final int answerPosition;
    public final String letter;
    public final String[] options;

    public DeferredGridUpdate(MainPlaying playing, int tilePosition, int answerPosition, String letter, String[] options) {
        this.playing = playing;
        this.tilePosition = tilePosition;
        this.answerPosition = answerPosition;
        this.letter = letter;
        this.options = options;
    }

    /**
     * Integer.valueOf makes remove drop the value answerPosition rather than the element at that
     * index. For example, position 3 in [1, 3, 5] leaves [1, 5].
     */
    @Override
    public void run() {
        // The position is taken, so a later purchase reveals another one.
        playing.answerIndexes.remove(Integer.valueOf(answerPosition));
        playing.suggestionGrid.setInvisible(tilePosition);
        playing.answerGrid.fillAnswer(answerPosition, letter, options);
    }
}
