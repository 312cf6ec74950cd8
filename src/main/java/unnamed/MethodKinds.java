package unnamed;

/** The operations a message's dynamicMethod answers, by number. */
public final class MethodKinds {
   public static final int BUILD_SCHEMA = 2;
   public static final int NEW_INSTANCE = 3;
   public static final int NEW_BUILDER = 4;
   public static final int GET_PARSER = 6;

   public static int indexOf(int method) { return method; }
}
