package unnamed;

/** Name the key serializers use for ExtensionLookup (empty()). */
public final class ExtensionRegistry extends ExtensionLookup {
}
