/*
 * Holds key parsers keyed by ParserIndex (form class and key type id) and key serializers keyed by
 * class, as two maps set at construction.
 */
package unnamed;

import java.util.Map;

/** A snapshot of key parsers and serializers. */
public final class ParserRegistry {
   public final Map<ParserIndex, KeyParsing> parsers;
   public final Map<Class, KeySerializing> serializers;

   ParserRegistry(Map<ParserIndex, KeyParsing> parsers, Map<Class, KeySerializing> serializers) {
      this.parsers = parsers;
      this.serializers = serializers;
   }
}
