package unnamed;

/** A value with a byte that tags what it holds (13: key material). */
public final class TaggedValue {
   public final Object value;
   public final byte tag;

   public TaggedValue(Object value, byte tag) {
      this.value = value;
      this.tag = tag;
   }
}
