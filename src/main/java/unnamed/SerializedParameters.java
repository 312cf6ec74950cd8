package unnamed;

/** Parameters in serialized form: a key template proto. */
public final class SerializedParameters implements SerializationForm {
   public final KeyTemplateProto template;

   private SerializedParameters(KeyTemplateProto template) { this.template = template; }
   public static SerializedParameters of(KeyTemplateProto template) { return new SerializedParameters(template); }
}
