package unnamed;

/** A keyset's key; its id requirement is the id it must be stored under, if any. */
public abstract class BaseKey {
   public abstract Integer getIdRequirement();

   public static boolean idsEqual(long first, long second) { return first == second; }
}
