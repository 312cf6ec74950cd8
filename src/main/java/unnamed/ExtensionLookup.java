package unnamed;

/** Extensions of a parse; the messages declare none. */
public class ExtensionLookup {
   private static final ExtensionLookup EMPTY = new ExtensionLookup();

   public static ExtensionLookup empty() { return EMPTY; }
}
