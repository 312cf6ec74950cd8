package unnamed;

import java.util.List;

/**
 * What the prompt shows and allows. cryptoObject is a Cipher, Signature or Mac to unlock, or null.
 */
public final class PromptRequest {
    public final PromptInfo info;
    public final String negativeButtonText;
    public final List<AuthOption> options;
    public final int authenticators;
    public final Object cryptoObject;

    public PromptRequest(PromptInfo info, String negativeButtonText, List<AuthOption> options, int authenticators, Object cryptoObject) {
        this.info = info;
        this.negativeButtonText = negativeButtonText;
        this.options = options;
        this.authenticators = authenticators;
        this.cryptoObject = cryptoObject;
    }
}
