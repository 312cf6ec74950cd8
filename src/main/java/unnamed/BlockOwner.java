package unnamed;

/** Owns a close barrier: the work that blocks closing until every holder has let go. */
public interface BlockOwner {
}
