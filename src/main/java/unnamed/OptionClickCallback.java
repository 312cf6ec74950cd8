package unnamed;

import android.content.DialogInterface;

/**
 * A click on one of the prompt's fallback options: the option is the client's result.
 */
public final class OptionClickCallback implements DialogInterface.OnClickListener {
    public final AuthClient client;
    public final AuthOption option;

    public OptionClickCallback(AuthClient client, AuthOption option) {
        this.client = client;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.client.listener.notifyHelp(this.option);
    }
}
