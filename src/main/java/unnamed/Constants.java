/*
 * Abstract ValueBase subclass declaring one shared int constant, ZERO.
 */
package unnamed;

public abstract class Constants extends ValueBase {
   public static final int ZERO = 0;
}
