// Stand-in for the consent SDK's update success listener.
package consentform;

public interface ConsentUpdateCallback {
    void requestConsent();
}
