package unnamed;

import java.nio.charset.StandardCharsets;

/** Type URLs as the bytes that identify a key type. */
public final class KeyTypeRegistry {
   public static ImmutableBytes toBytes(String typeUrl) { return new ImmutableBytes(typeUrl.getBytes(StandardCharsets.US_ASCII)); }
}
