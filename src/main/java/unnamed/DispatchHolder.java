/*
 * Wraps a value provider in a lazy value, created through LazyFactory when the holder is
 * constructed.
 */
package unnamed;

public final class DispatchHolder extends AbstractHolder implements Holder {
   public final LazyValue value;

   public DispatchHolder(ValueProvider provider) {
      super();
      kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
      this.value = LazyFactory.create(provider);
   }
}
