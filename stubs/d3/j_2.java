package d3;

import java.io.IOException;

/** Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException; compile-only, never made at run time. */
public class j_2 extends IOException {
}
