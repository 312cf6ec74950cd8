package unnamed;

/** Picks the key of an element, so elements with equal keys can be grouped. */
public interface KeySelector {
    Object keyOf(Object element);
}
