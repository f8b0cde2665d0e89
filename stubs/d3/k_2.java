package d3;

import java.io.IOException;

/** Stand-in for Glide's DefaultImageHeaderParser.Reader (merged into crash.analytics.AdapterWrapper): k getUInt8, q getUInt16, a skip, s read; compile-only, never made at run time. */
public interface k_2 {
    short k() throws IOException;

    int q() throws IOException;

    long a(long count) throws IOException;

    int s(int length, byte[] buffer) throws IOException;
}
