// Stand-in for the analytics SDK's result callback.
package measurement;

public interface ResultCallback {
    void onResult(Object data);
}
