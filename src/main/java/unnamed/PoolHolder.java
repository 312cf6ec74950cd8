/*
 * Owns one IndexedStore, created empty with each holder.
 */
package unnamed;

public final class PoolHolder {
   public final IndexedStore pool = new IndexedStore();
}
