// Stand-in for the media library's player listener.
package player;

public interface Player {
    void notifyStarted();

    void notifyStopped();
}
