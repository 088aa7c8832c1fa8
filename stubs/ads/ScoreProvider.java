// Stand-in for the media library's codec scoring.
package ads;

public interface ScoreProvider {
    int score(Object codecInfo);
}
