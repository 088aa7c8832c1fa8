/*
 * Plain holder whose fields stay null or 0 until a reader fills them.
 */
package e4;

/**
 * One row of table cadaotucngu as History and HistoryDetail show it.
 */
public final class Proverb {
    public int id;
    public String content;
    public String createdDate;
    public String explanation;
}
