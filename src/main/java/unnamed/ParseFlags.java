package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** VALIDATE_KEYSETS (off by default): reject duplicate ids, no primary, bad status or unparsable keys. */
public final class ParseFlags implements FlagSource {
   public static final ParseFlags VALIDATE_KEYSETS = new ParseFlags();
   public final AtomicBoolean enabled = new AtomicBoolean(false);

   @Override
   public boolean isEnabled() { return enabled.get(); }
}
