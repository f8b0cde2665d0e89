package codecs;

import encoders.StreamEncoder;

/** Stand-in for datatransport's event encoder holder (Firebase, not served here): writes an event as its text. */
public final class Codecs {
    public static final StreamEncoder eventEncoder = (value, out) -> out.write(String.valueOf(value).getBytes("UTF-8"));

    private Codecs() {
    }
}
