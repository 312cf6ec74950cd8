package unnamed;

import java.util.Map;

/** One snapshot of the key parsers (by ParserIndex) and key serializers (by key class). */
public final class ParserRegistry {
   public final Map<ParserIndex, KeyParsing> parsers;
   public final Map<Class, KeySerializing> serializers;

   ParserRegistry(Map<ParserIndex, KeyParsing> parsers, Map<Class, KeySerializing> serializers) {
      this.parsers = parsers;
      this.serializers = serializers;
   }
}
