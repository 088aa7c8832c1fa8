/*
 * Holds the ConsentManager that ConsentDismissHandler reads its store from.
 */
package ads.consent;

public final class ConsentHolder {
    public ConsentManager consentManager;
}
