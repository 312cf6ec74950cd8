package unnamed;

/** A primitive wrapper; its kind picks the primitive class. */
public final class WrapperEntry {
   public final byte kind;

   public WrapperEntry(byte kind) { this.kind = kind; }

   @Override
   public boolean equals(Object other) { return other instanceof WrapperEntry && ((WrapperEntry) other).kind == kind; }

   @Override
   public int hashCode() { return kind; }
}
