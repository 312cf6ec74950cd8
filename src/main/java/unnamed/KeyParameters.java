package unnamed;

/** Parameters of a key: all but its material and id. */
public abstract class KeyParameters {
}
