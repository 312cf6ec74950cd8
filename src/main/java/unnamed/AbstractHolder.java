package unnamed;

/** Common base of the value holders. */
public abstract class AbstractHolder implements Holder {
}
