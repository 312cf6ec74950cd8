/*
 * Adds one boolean query, isEnabled, to FlagSourceBase.
 */
package unnamed;

public interface FlagSource extends FlagSourceBase {
   boolean isEnabled();
}
