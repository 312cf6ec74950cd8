package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** VALIDATE_KEYSETS: check keysets strictly while parsing (off by default). */
public final class ParseFlags implements FlagSource {
   public static final ParseFlags VALIDATE_KEYSETS = new ParseFlags();
   public final AtomicBoolean enabled = new AtomicBoolean(false);

   @Override
   public boolean isEnabled() { return enabled.get(); }
}
