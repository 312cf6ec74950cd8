package unnamed;

/** Anything that answers a process-wide flag. */
public interface FlagSourceBase {
}
