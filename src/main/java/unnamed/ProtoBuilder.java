/*
 * Keeps one message under construction and returns it from build(). Once build() has handed that
 * message out, copyOnWrite replaces instance with a schema copy, so later changes through instance
 * no longer reach the message already returned.
 */
package unnamed;

/** Builds a message; a built one is copied before a change. */
public class ProtoBuilder {
   public ProtoMessage instance;
   private boolean built;

   public ProtoBuilder(ProtoMessage defaultInstance) { instance = (ProtoMessage) defaultInstance.dynamicMethod(MethodKinds.NEW_INSTANCE); }

   public final void copyOnWrite() {
      if (built) {
         // The copy starts as a new empty instance, and the schema then fills it from the built
         // message.
         ProtoMessage copy = (ProtoMessage) instance.dynamicMethod(MethodKinds.NEW_INSTANCE);
         instance.schema().copy(instance, copy);
         instance = copy;
         built = false;
      }
   }

   public ProtoMessage build() {
      built = true;
      return instance;
   }
}
