package unnamed;

/**
 * Whether the client still awaits its one result.
 */
public final class ClientState {
    public boolean awaitingResult = true;
}
