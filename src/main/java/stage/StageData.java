/*
 * Holds one stage's text fields and its 26 letter options, which start as "A" to "Z".
 */
package stage;

/**
 * One stage as read from its data file. A cell shows options[letter - 'A'].
 */
public final class StageData {
    public int stageId;
    /** The decoy letters. */
    public String data;
    public String answer;
    public String mixedChars = "";
    public String explanation;
    public String[] options = new String[26];
    /** Entries put, and entries answered (GameUtils.completeLevel). */
    public int entries;
    public int completed;

    public StageData() {
        for (int i = 0; i < 26; i++) {
            // So letter 'C' shows options[2], "C", until a loader replaces it.
            options[i] = String.valueOf((char) ('A' + i));
        }
    }

    /**
     * The key is the answer text and the value its explanation; the decoy letters read so far
     * become the mixed letters.
     */
    public void putEntry(String key, String value) {
        // Each call overwrites answer and explanation, so only the last entry stays, while entries
        // still counts every call.
        answer = key;
        explanation = value;
        mixedChars = data;
        entries++;
    }
}
