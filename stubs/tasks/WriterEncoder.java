package tasks;

import java.io.IOException;
import java.io.Writer;

/** Stand-in for Firebase encoders' JSON DataEncoder (not served here). */
public interface WriterEncoder {
    void encode(Object value, Writer writer) throws IOException;
}
