/*
 * Collects key-manager entries, keyed by the pair of key class and primitive class, together with
 * wrappers. It starts either empty or as copies of a snapshot's maps, so registering here leaves
 * that snapshot unchanged. register accepts an equal entry again but refuses a different one for
 * the same pair.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The next state of KeysetRegistry. */
public final class RegistryBuilder {
   public final HashMap<Class, WrapperEntry> wrappers;
   final HashMap<List<Class>, KeyManagerEntry> managers;

   /**
    * The byte argument only selects the empty starting state.
    */
   public RegistryBuilder(byte unused) {
      wrappers = new HashMap<>();
      managers = new HashMap<>();
   }

   public RegistryBuilder(RegistrySnapshot from) {
      wrappers = new HashMap<>(from.wrappers);
      managers = new HashMap<>(from.managers);
   }

   public void register(KeyManagerEntry manager) throws GeneralSecurityException {
      List<Class> key = Arrays.asList(manager.keyClass(), manager.primitiveClass());
      KeyManagerEntry existing = managers.get(key);
      // An equal duplicate simply replaces the stored entry. A non-equal one throws before the map
      // is touched.
      if (existing != null && !existing.equals(manager)) {
         throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + key);
      }
      managers.put(key, manager);
   }
}
