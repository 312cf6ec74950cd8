/*
 * Serializes, parses and instantiates XAES-GCM and XChaCha20-Poly1305 AEAD keys and parameters in
 * the Tink proto formats, with one class covering six interfaces. The variant byte, fixed at
 * construction, picks the branch in each interface method: each method compares it with its own
 * code and treats any other value as XChaCha20-Poly1305. Key material moves as SecretBytes in and
 * out of the key protos, and output prefix types are translated through the per-type Variants
 * helpers. The static helpers build exception messages by appending their arguments to a prefix
 * and always throw.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import javax.crypto.Cipher;

public final class XProtoSerialization implements DoubleTransform, ParametersParsing, KeySerializing, PrimitiveFactory, KeyParsing, ParametersSerializing {
    /**
     * Branch selector: serializeKey uses 21, parseKey 22, getPrimitive 18, serializeParameters 19
     * and parseParameters 20 for XAES-GCM; any other value, including another method's code, takes
     * the XChaCha20-Poly1305 branch.
     */
    public final byte variant;

    public XProtoSerialization(byte variant) {
        this.variant = variant;
    }

    /**
     * Throws a ClassCastException with no message.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * Uses value.toString() as the message, so a null value raises NullPointerException instead of
     * IllegalArgumentException.
     */
    public static void throwIllegalArgument(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * value comes first in the parameter list but after prefix in the message;
     * StringBuilder.append prints a null value as null.
     */
    public static void throwIllegalState(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * The message is prefix, first and second joined with no separators, for example prefix "size:
     * " with 3 and "B" gives "size: 3B".
     */
    public static void throwInvalidArgument(String prefix, Object first, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Same as the two-value form, with four values appended in order and no separators.
     */
    public static void throwInvalidArguments(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Keeps cause attached to the RuntimeException, so its stack trace is preserved.
     */
    public static void throwWrapped(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    /**
     * Same message layout as throwIllegalState: value first in the parameters, after prefix in the
     * text.
     */
    public static void throwStateFailure(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwArgumentFailure(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * IllegalArgumentException whose message is prefix followed by value.
     */
    public static void throwArgumentError(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Throws the checked GeneralSecurityException, hence the throws clause; the message is prefix,
     * first, second.
     */
    public static void throwSecurityFailure(String prefix, Object first, Object second) throws GeneralSecurityException {
        throw new GeneralSecurityException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * Same effect as throwIllegalState and throwStateFailure.
     */
    public static void throwStateError(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Encodes a key as a SerializedKey of SYMMETRIC material: the secret bytes go into the key
     * proto, the type URL names that proto, the output prefix type comes from the key's parameter
     * variant, and idRequirement is carried over unchanged.
     */
    @Override
    public SerializedKey serializeKey(CryptoKey key) throws GeneralSecurityException {
        byte variant = this.variant;
        KeyMaterialType materialKind = KeyMaterialType.SYMMETRIC;
        switch (variant) {
            case 21:
                {
                    XAesGcmCryptoKey xAesGcmKey = (XAesGcmCryptoKey) key;
                    ProtoBuilder keyBuilder = XAesGcmKeyProto.newBuilder();
                    // toByteArray yields the raw secret and copyFrom takes all of it, offset 0 to
                    // its full length; a 32-byte key gives a 32-byte key value.
                    byte[] keyBytes = ((SecretBytes) xAesGcmKey.keyBytes.value).toByteArray();
                    LiteralProtoBytes keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
                    // copyOnWrite precedes every direct write to a builder's instance in this
                    // class; keep that pairing when setting further fields.
                    keyBuilder.copyOnWrite();
                    ((XAesGcmKeyProto) keyBuilder.instance).setKeyValue(keyValue);
                    // XAES-GCM keys also embed their parameters: only the salt size goes into the
                    // nested params message, while the variant travels as the output prefix type.
                    ProtoBuilder paramsBuilder = XAesGcmParamsProto.newBuilder();
                    XAesGcmParams parameters = xAesGcmKey.parameters;
                    int saltSize = parameters.saltSize;
                    paramsBuilder.copyOnWrite();
                    ((XAesGcmParamsProto) paramsBuilder.instance).setSaltSize(saltSize);
                    XAesGcmParamsProto params = (XAesGcmParamsProto) paramsBuilder.build();
                    keyBuilder.copyOnWrite();
                    ((XAesGcmKeyProto) keyBuilder.instance).setParams(params);
                    return SerializedKey.create("type.googleapis.com/google.crypto.tink.XAesGcmKey",
                            ((XAesGcmKeyProto) keyBuilder.build()).toByteString(), materialKind,
                            XAesGcmVariants.toOutputPrefixType(parameters.variant), xAesGcmKey.idRequirement);
                }
            default:
                {
                    XChaCha20Poly1305CryptoKey chaChaKey = (XChaCha20Poly1305CryptoKey) key;
                    // XChaCha20-Poly1305 keys carry no params message; the key bytes and output
                    // prefix type are all that is recorded.
                    ProtoBuilder keyBuilder = XChaCha20Poly1305KeyProto.newBuilder();
                    byte[] keyBytes = ((SecretBytes) chaChaKey.keyBytes.value).toByteArray();
                    LiteralProtoBytes keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
                    keyBuilder.copyOnWrite();
                    ((XChaCha20Poly1305KeyProto) keyBuilder.instance).setKeyValue(keyValue);
                    return SerializedKey.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                            ((XChaCha20Poly1305KeyProto) keyBuilder.build()).toByteString(), materialKind,
                            XChaCha20Poly1305Variants.toOutputPrefixType(chaChaKey.parameters.variant), chaChaKey.idRequirement);
                }
        }
    }

    /**
     * Rebuilds a key from a SerializedKey after checking the type URL, parsing the proto with an
     * empty extension registry and requiring version 0. parsed stays null on the wrong-URL and
     * parse-failure paths, so those paths return null unless the fail helpers throw.
     */
    @Override
    public CryptoKey parseKey(SerializationForm serialized) throws GeneralSecurityException {
        byte variant = this.variant;
        AeadKey parsed = null;
        SerializedKey serializedKey = (SerializedKey) serialized;
        switch (variant) {
            case 22:
                // The type URL must match exactly; a URL for the other key type goes to
                // KeyChecks.fail.
                if (serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    try {
                        XAesGcmKeyProto proto = XAesGcmKeyProto.parseFrom(serializedKey.value, ExtensionRegistry.empty());
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Only a 32-byte key value is accepted, so a 16-byte value is rejected
                        // before any key object is built.
                        if (proto.getKeyValue().size() != 32) {
                            throw new GeneralSecurityException("Only 32 byte key size is accepted");
                        }
                        // The output prefix type is mapped back to a variant by the same Variants
                        // helper class that serializeKey uses.
                        OutputVariant outputVariant = XAesGcmVariants.toVariant(serializedKey.outputPrefixType);
                        XAesGcmParams parameters = XAesGcmParams.create(proto.getParams().getSaltSize(), outputVariant);
                        byte[] keyBytes = proto.getKeyValue().toByteArray();
                        // The key bytes are wrapped in SecretBytes and a TaggedValue with tag 13,
                        // the same tag the XChaCha20-Poly1305 branch uses.
                        parsed = XAesGcmCryptoKey.create(parameters, new TaggedValue(SecretBytes.copyFrom(keyBytes), (byte) 13),
                                serializedKey.idRequirement);
                    } catch (InvalidProtoException e) {
                        // A malformed proto is reported through SecurityChecks.fail with the key
                        // type name.
                        SecurityChecks.fail("Parsing XAesGcmKey failed");
                    }
                } else {
                    KeyChecks.fail("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                }
                return parsed;
            default:
                if (serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    try {
                        XChaCha20Poly1305KeyProto proto = XChaCha20Poly1305KeyProto.parseFrom(serializedKey.value, ExtensionRegistry.empty());
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The variant comes from the serialized output prefix type, since this key
                        // type has no params message.
                        OutputVariant outputVariant = XChaCha20Poly1305Variants.toVariant(serializedKey.outputPrefixType);
                        byte[] keyBytes = proto.getKeyValue().toByteArray();
                        parsed = XChaCha20Poly1305CryptoKey.create(outputVariant, new TaggedValue(SecretBytes.copyFrom(keyBytes), (byte) 13),
                                serializedKey.idRequirement);
                    } catch (InvalidProtoException e) {
                        SecurityChecks.fail("Parsing XChaCha20Poly1305Key failed");
                    }
                } else {
                    KeyChecks.fail("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                }
                return parsed;
        }
    }

    /**
     * Builds the runtime AEAD object for a key.
     */
    @Override
    public Object getPrimitive(CryptoKey key) throws GeneralSecurityException {
        switch (variant) {
            case 18:
                {
                    XAesGcmCryptoKey xAesGcmKey = (XAesGcmCryptoKey) key;
                    int saltSize = xAesGcmKey.parameters.saltSize;
                    XAesGcmAead aead;
                    // Salt size must lie in 8 to 12 inclusive: 12 builds an XAesGcmAead, while 7
                    // or 16 go to SecurityChecks.fail and leave aead null.
                    if (saltSize >= 8 && saltSize <= 12) {
                        aead = new XAesGcmAead(((SecretBytes) xAesGcmKey.keyBytes.value).toByteArray(), xAesGcmKey.outputPrefix,
                                xAesGcmKey.parameters.saltSize);
                    } else {
                        SecurityChecks.fail("invalid salt size");
                        aead = null;
                    }
                    return aead;
                }
            default:
                {
                    XChaCha20Poly1305CryptoKey chaChaKey = (XChaCha20Poly1305CryptoKey) key;
                    // Probe for a usable cipher first; fall back when none is available.
                    try {
                        ChaChaCipherFactory.getCipher();
                    } catch (GeneralSecurityException e) {
                        // The fallback receives the same key bytes and output prefix as the
                        // provider-based path, plus tag 4.
                        return new FallbackAead(((SecretBytes) chaChaKey.keyBytes.value).toByteArray(),
                                chaChaKey.outputPrefix.toByteArray(), (byte) 4);
                    }
                    // getCipher is called again outside the try, so a failure on this second call
                    // propagates to the caller instead of falling back.
                    Cipher cipher = ChaChaCipherFactory.getCipher();
                    return new ProviderXChaCha20Poly1305(((SecretBytes) chaChaKey.keyBytes.value).toByteArray(),
                            chaChaKey.outputPrefix.toByteArray(), cipher.getProvider());
                }
        }
    }

    /**
     * Encodes parameters as a key template: a type URL, a serialized format proto and the output
     * prefix type derived from the parameter variant.
     */
    @Override
    public SerializedParameters serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
        switch (variant) {
            case 19:
                {
                    XAesGcmParams xAesGcmParameters = (XAesGcmParams) parameters;
                    KeyTemplateBuilder template = KeyTemplateProto.newBuilder();
                    template.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey");
                    // The format proto wraps a params message holding only the salt size, the same
                    // nesting used inside serialized XAES-GCM keys.
                    ProtoBuilder formatBuilder = XAesGcmParametersProto.newBuilder();
                    ProtoBuilder paramsBuilder = XAesGcmParamsProto.newBuilder();
                    int saltSize = xAesGcmParameters.saltSize;
                    paramsBuilder.copyOnWrite();
                    ((XAesGcmParamsProto) paramsBuilder.instance).setSaltSize(saltSize);
                    XAesGcmParamsProto params = (XAesGcmParamsProto) paramsBuilder.build();
                    formatBuilder.copyOnWrite();
                    ((XAesGcmParametersProto) formatBuilder.instance).setParams(params);
                    template.setValue(((XAesGcmParametersProto) formatBuilder.build()).toByteString());
                    template.setOutputPrefixType(XAesGcmVariants.toOutputPrefixType(xAesGcmParameters.variant));
                    return SerializedParameters.of((KeyTemplateProto) template.build());
                }
            default:
                {
                    XChaCha20Poly1305Params chaChaParameters = (XChaCha20Poly1305Params) parameters;
                    KeyTemplateBuilder template = KeyTemplateProto.newBuilder();
                    template.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
                    // XChaCha20-Poly1305 parameters hold only a variant, so the format is the
                    // default proto instance and the variant travels in the output prefix type.
                    template.setValue(XChaCha20Poly1305KeyFormatProto.getDefaultInstance().toByteString());
                    template.setOutputPrefixType(XChaCha20Poly1305Variants.toOutputPrefixType(chaChaParameters.variant));
                    return SerializedParameters.of((KeyTemplateProto) template.build());
                }
        }
    }

    /**
     * Parses a key template back into parameters, checking the type URL, parsing the format with
     * an empty extension registry and requiring version 0; parameters stays null on the failure
     * paths and is returned only if the fail helpers do not throw.
     */
    @Override
    public KeyParameters parseParameters(SerializedParameters serialization) throws GeneralSecurityException {
        byte variant = this.variant;
        AeadParameters parameters = null;
        switch (variant) {
            case 20:
                {
                    KeyTemplateProto proto = serialization.template;
                    if (proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                        XAesGcmParametersProto format;
                        try {
                            format = XAesGcmParametersProto.parseFrom(proto.getValue(), ExtensionRegistry.empty());
                        } catch (InvalidProtoException e) {
                            // Parse errors become GeneralSecurityException with the proto
                            // exception kept as cause.
                            throw new GeneralSecurityException("Parsing XAesGcmParameters failed: ", e);
                        }
                        if (format.getVersion() == 0) {
                            OutputVariant outputVariant = XAesGcmVariants.toVariant(proto.getOutputPrefixType());
                            parameters = XAesGcmParams.create(format.getParams().getSaltSize(), outputVariant);
                        } else {
                            SecurityChecks.fail("Only version 0 parameters are accepted");
                        }
                    } else {
                        // failWith receives the template's actual type URL along with the message
                        // prefix.
                        SecurityChecks.failWith(proto.getTypeUrl(), "Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ");
                    }
                    return parameters;
                }
            default:
                {
                    KeyTemplateProto proto = serialization.template;
                    if (proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                        XChaCha20Poly1305KeyFormatProto format;
                        try {
                            format = XChaCha20Poly1305KeyFormatProto.parseFrom(proto.getValue(), ExtensionRegistry.empty());
                        } catch (InvalidProtoException e) {
                            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
                        }
                        if (format.getVersion() == 0) {
                            OutputVariant outputVariant = XChaCha20Poly1305Variants.toVariant(proto.getOutputPrefixType());
                            // Only the output prefix type is read; the format proto adds nothing
                            // beyond its version check.
                            parameters = new XChaCha20Poly1305Params(outputVariant);
                        } else {
                            SecurityChecks.fail("Only version 0 parameters are accepted");
                        }
                    } else {
                        SecurityChecks.failWith(proto.getTypeUrl(), "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
                    }
                    return parameters;
                }
        }
    }

    /**
     * Returns its argument unchanged for every variant.
     */
    @Override
    public double identity(double value) {
        return value;
    }
}
