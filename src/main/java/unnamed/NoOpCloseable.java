/*
 * An AutoCloseable whose close does nothing, shared through INSTANCE.
 */
package unnamed;

public final class NoOpCloseable implements AutoCloseable {

    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }

}
