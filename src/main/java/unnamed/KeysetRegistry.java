/*
 * Keeps the current registry as a snapshot in an AtomicReference: getPrimitive reads whichever
 * snapshot is current without locking, while each change builds a RegistryBuilder from the current
 * snapshot, modifies it and publishes a new snapshot. The single shared instance is created when
 * the class loads.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public final class KeysetRegistry {
    public static final KeysetRegistry instance = new KeysetRegistry();

    public final Object getPrimitive(KeyHandle key, Class primitiveClass) throws GeneralSecurityException {
        RegistrySnapshot registry = (RegistrySnapshot) registryRef.get();
        return registry.getPrimitive(key, primitiveClass);
    }

    /**
     * synchronized stops two writers from starting from the same snapshot, where the later set
     * would discard the earlier change; readers never wait on this lock.
     */
    public final synchronized void addKeyManager(KeyManagerEntry manager) throws GeneralSecurityException {
        RegistrySnapshot oldRegistry = (RegistrySnapshot) registryRef.get();
        RegistryBuilder newBuilder = new RegistryBuilder(oldRegistry);
        newBuilder.register(manager);
        registryRef.set(new RegistrySnapshot(newBuilder));
    }

    public final synchronized void registerPrimitiveWrapper(WrapperEntry wrapper) throws GeneralSecurityException {
        RegistrySnapshot oldRegistry = (RegistrySnapshot) registryRef.get();
        RegistryBuilder newBuilder = new RegistryBuilder(oldRegistry);
        Class clazz;
        // The wrapper's kind picks the class it is registered under: 0 and 1 have their own
        // classes and any other value maps to FallbackPrimitive.
        switch (wrapper.kind) {
            case 0:
                clazz = PrimaryPrimitive.class;
                break;
            case 1:
                clazz = AlternatePrimitive.class;
                break;
            default:
                clazz = FallbackPrimitive.class;
                break;
        }
        if (newBuilder.wrappers.containsKey(clazz)) {
            WrapperEntry existingWrapper = newBuilder.wrappers.get(clazz);
            // An entry already present for the class must equal the new wrapper in both
            // directions, otherwise KeyTemplateHelper.reportConflict gets the class and message;
            // an equal wrapper leaves the map as it was.
            if (!existingWrapper.equals(wrapper) || !wrapper.equals(existingWrapper)) {
                String msg = "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type";
                KeyTemplateHelper.reportConflict(clazz, msg);
            }
        } else {
            newBuilder.wrappers.put(clazz, wrapper);
        }
        registryRef.set(new RegistrySnapshot(newBuilder));
    }

    /**
     * Publishes an initial snapshot so getPrimitive finds a registry from the first call.
     */
    public KeysetRegistry() {
        RegistryBuilder builder = new RegistryBuilder((byte) 10);
        registryRef = new AtomicReference<>(new RegistrySnapshot(builder));
    }

    public final AtomicReference registryRef;
}
