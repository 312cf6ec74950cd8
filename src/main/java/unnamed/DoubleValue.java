/*
 * Serializable wrapper for one double, compared by value.
 */
package unnamed;

@kotlinx.serialization.Serializable
public final class DoubleValue implements TypedValue {
   public final double value;
   public static final DoubleValueCompanion Companion = new DoubleValueCompanion();

   public DoubleValue(double value) {
      this.value = value;
   }

   // Used by the generated serializer; bit 0 of seen0 marks the value as present.
   public DoubleValue(int seen0, double value) {
      // A clear bit 0 means the value was missing; missingFields reports it against the
      // serializer's descriptor, and throw null ends the path.
      if (1 != (seen0 & 1)) {
         SerialErrors.missingFields(seen0, 1, DoubleValueSerializer.INSTANCE.descriptor());
         throw null;
      }

      this.value = value;
   }

   @Override
   public final String toString() {
      return "DoubleValue(value=" + this.value + ')';
   }

   @Override
   public final int hashCode() {
      return Double.hashCode(this.value);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DoubleValue)) {
         return false;
      } else {
         DoubleValue that = (DoubleValue)other;
         // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
         // Double.hashCode.
         return Double.compare(this.value, that.value) == 0;
      }
   }
}
