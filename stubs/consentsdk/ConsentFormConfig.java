// Stand-in for the consent SDK's form configuration.
package consentsdk;

public final class ConsentFormConfig {
}
