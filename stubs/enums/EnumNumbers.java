package enums;

/** Stand-in for Google Mobile Ads' generated enum-number helper (not served here): toValue maps a stored index to the enum's value, 0 when unknown; compile-only, never made at run time. */
public final class EnumNumbers {
    public static int toValue(int index) {
        return 0;
    }
}
