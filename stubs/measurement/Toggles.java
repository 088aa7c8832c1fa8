// Stand-in for the analytics SDK's toggle set.
package measurement;

public final class Toggles {
    public boolean enabled() {
        return true;
    }
}
