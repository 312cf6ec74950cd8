package unnamed;

public final class DispatchHolder extends AbstractHolder implements Holder {
   public final LazyValue value;

   public DispatchHolder(ValueProvider provider) {
      super();
      DefaultMode mode = DefaultModes.DEFAULT;
      this.value = LazyFactory.create(provider);
   }
}
