/*
 * Function type with no arguments that returns a value from get.
 */
package unnamed;

public interface ValueProvider extends FunctionBase {
   Object get();
}
