/*
 * Builds four shared Tink KMS AEAD helper objects once, when the class loads, and converts between
 * the proto OutputPrefixType and the OutputPrefixVariant enum. Only TINK and RAW are supported, in
 * both directions, and any other value ends in an error.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadKeyTemplates {

    public static final KmsAeadKeyManager keyManager;

    public static final KmsAeadKeyManagerParams keyManagerParams;

    public static final KmsAeadKeyFactory keyFactory;

    public static final KmsAeadKeyTemplate keyTemplate;

    static {
        // The same type URL bytes are shared by the params and template objects, while each of the
        // four helpers gets its own KeyTemplateHelper tag byte.
        ImmutableBytes typeUrl = KeyTypeRegistry.toBytes("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        keyManager = new KmsAeadKeyManager(KmsAeadKeyProto.class, new KeyTemplateHelper((byte) 10));
        keyManagerParams = new KmsAeadKeyManagerParams(typeUrl, new KeyTemplateHelper((byte) 11));
        keyFactory = new KmsAeadKeyFactory(KmsAeadKeyProtoBuilder.class, new KeyTemplateHelper((byte) 12));
        keyTemplate = new KmsAeadKeyTemplate(typeUrl, new KeyTemplateHelper((byte) 13));
    }

    public static OutputPrefixVariant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        // The match is on ordinal position, not on the proto number, so reordering the
        // OutputPrefixType constants changes which cases map; the error message reports getNumber
        // instead.
        switch (outputPrefixType.ordinal()) {
            case 1: {
                return OutputPrefixVariant.TINK;
            }
            case 3: {
                return OutputPrefixVariant.RAW;
            }
            default: {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
            }
        }
    }

    public static OutputPrefixType toOutputPrefixType(OutputPrefixVariant outputPrefixVariant) throws GeneralSecurityException {
        if (OutputPrefixVariant.TINK == outputPrefixVariant) {
            return OutputPrefixType.TINK;
        }
        if (OutputPrefixVariant.RAW == outputPrefixVariant) {
            return OutputPrefixType.RAW;
        }
        // Any other variant, null included, reaches failFor, and null is returned only if that
        // call comes back without throwing.
        KeyTemplateHelper.failFor(outputPrefixVariant, "Unable to serialize variant: ");
        return null;
    }

}
