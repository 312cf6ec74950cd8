package unnamed;

/** An entry held until its holder releases it to an EntrySink. */
public class PendingEntry {
}
