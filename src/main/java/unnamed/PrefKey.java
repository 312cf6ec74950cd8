/*
 * Names a preference, and two keys with the same name are equal and hash alike, so either one
 * finds the same map entry.
 */
package unnamed;

/** The name a preference is stored under. */
public final class PrefKey {
    public final String name;

    public PrefKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefKey && name.equals(((PrefKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
