/*
 * Abstract read-only iterator over elements from index up to size; subclasses supply next, reset
 * rebinds the array and both bounds, and remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public abstract class ArrayIterator implements Iterator, MappedMarker {
   public int size;
   public int index;
   public Object[] elements = ArrayNode.EMPTY.entries;

   public final void reset(Object[] elements, int size, int index) {
      this.elements = elements;
      this.size = size;
      this.index = index;
   }

   @Override
   public final boolean hasNext() {
      // size is an exclusive end.
      return this.index < this.size;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
