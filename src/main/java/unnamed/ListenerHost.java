package unnamed;

/** Hosts the listeners that a ValueListener reports to. */
public interface ListenerHost {
}
