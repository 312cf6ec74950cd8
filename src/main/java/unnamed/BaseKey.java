package unnamed;

/** A keyset's key; it may require the id it is stored under. */
public abstract class BaseKey {
   public abstract Integer getIdRequirement();

   public static boolean idsEqual(long first, long second) { return first == second; }
}
