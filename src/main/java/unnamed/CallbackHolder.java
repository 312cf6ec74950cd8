package unnamed;

/**
 * The platform callback for a client's prompts, made once from the listener it reports to.
 */
public final class CallbackHolder {
    public final PromptCallbackListener listener;
    public PromptCallback callback;

    public CallbackHolder(PromptCallbackListener listener) {
        this.listener = listener;
    }
}
