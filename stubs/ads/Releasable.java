// Stand-in for the media library's releasable component.
package ads;

public interface Releasable {
    void stop();

    void reset();
}
