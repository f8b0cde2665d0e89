package encoding;

/** Stand-in for datatransport's Encoding (Firebase, not served here): the name of a payload encoding. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
