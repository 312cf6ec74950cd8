package unnamed;

/** Name the keyset reader uses for ExtensionLookup (empty()). */
public final class ProtoExtensions extends ExtensionLookup {
}
