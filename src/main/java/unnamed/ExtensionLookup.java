package unnamed;

/** Extensions of a parse; the messages declare none. */
public class ExtensionLookup {
   public static ExtensionLookup empty() { return new ExtensionLookup(); }
}
