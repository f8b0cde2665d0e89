package encoders;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for Firebase encoders' DataEncoder to a stream (not served here). */
public interface StreamEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
