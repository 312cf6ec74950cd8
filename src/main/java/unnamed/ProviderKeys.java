package unnamed;

/** The preference key of each widget receiver's provider name. */
public final class ProviderKeys {
    public static PrefKey providerKey(String receiverName) {
        return new PrefKey("provider:" + receiverName);
    }
}
