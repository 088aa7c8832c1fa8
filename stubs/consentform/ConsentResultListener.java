// Stand-in for the consent SDK's update failure listener.
package consentform;

public interface ConsentResultListener {
    void onConsentResult(ConsentError error);
}
