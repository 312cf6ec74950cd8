package unnamed;

import java.security.GeneralSecurityException;

/** Turns a key template into key parameters. */
public interface ParametersParsing {
   KeyParameters parseParameters(SerializedParameters serialization) throws GeneralSecurityException;
}
