/*
 * Stateless Marker implementation whose only member is a no-argument constructor.
 */
package unnamed;

public final class BlankMarker implements Marker {

   public BlankMarker() {
   }
}
