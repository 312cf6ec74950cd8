package unnamed;

/** A keyset state published by a StateOwner. */
public class KeysetState {
}
