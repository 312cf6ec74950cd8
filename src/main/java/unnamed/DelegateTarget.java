package unnamed;

/** What a DelegateHolder hands its work to. */
public interface DelegateTarget {
}
