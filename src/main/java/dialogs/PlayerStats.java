/*
 * ResponseHandler sets every field except changedStages and changedRuby, which stay 0 in the
 * objects it creates.
 */
package dialogs;

/**
 * The player's data as the server last reported it, plus the gains of the last reward.
 */
public final class PlayerStats {
  public int userId;
  public int userRuby;
  public int remainStages;
  public int hasDailyGift;
  public int changedStages;
  public int changedRuby;
  public int adFree;
}
