// Stand-in for the consent SDK's form dismiss listener type.
package consentform;

public final class ConsentDialog {
    public interface DismissListener {
        void showResultToast(ConsentError error);
    }
}
