package decoder;

/** The encodation the general-purpose data field is read in. */
public enum EncodingMode {
    NUMERIC, ALPHA, ISO_IEC_646
}
