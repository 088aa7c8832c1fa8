// Stand-in for the consent SDK's form error.
package consentsdk;

import consentform.ConsentError;

public final class FormException extends Exception {
    public final int code;

    public FormException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ConsentError toError() {
        return new ConsentError(code, getMessage());
    }
}
