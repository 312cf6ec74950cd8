package unnamed;

/** A key the primitive registry can turn into a primitive. */
public abstract class KeyHandle extends BaseKey {
}
