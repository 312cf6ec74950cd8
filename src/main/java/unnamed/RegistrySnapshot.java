/*
 * Finds the manager registered for a key's exact runtime class and the requested primitive class,
 * then has that manager's factory build the primitive.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** An unchanging state of KeysetRegistry, made from a builder. */
public final class RegistrySnapshot {
   final Map<Class, WrapperEntry> wrappers;
   final Map<List<Class>, KeyManagerEntry> managers;

   public RegistrySnapshot(RegistryBuilder builder) {
      // The builder's maps are taken as they are, not copied, so later register calls on that same
      // builder show up in this snapshot.
      wrappers = builder.wrappers;
      managers = builder.managers;
   }

   public Object getPrimitive(KeyHandle key, Class primitiveClass) throws GeneralSecurityException {
      // The lookup uses the exact class, so a subclass of a registered key class finds no manager.
      KeyManagerEntry manager = managers.get(Arrays.asList(key.getClass(), primitiveClass));
      if (manager == null) {
         throw new GeneralSecurityException("No PrimitiveConstructor for " + key.getClass().getName() + " and " + primitiveClass.getName() + " available");
      }
      return manager.factory().getPrimitive((CryptoKey) key);
   }
}
