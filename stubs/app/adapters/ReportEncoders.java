package app.adapters;

import tasks.WriterEncoder;

/** Stand-in for datatransport's JSON encoder holder (Firebase, not served here): writes a request as its text. */
public final class ReportEncoders {
    public static final WriterEncoder jsonEncoder = (value, writer) -> writer.write(String.valueOf(value));

    private ReportEncoders() {
    }
}
