// Stand-in for the media library's action.
package ads;

public interface Action {
    void execute();
}
