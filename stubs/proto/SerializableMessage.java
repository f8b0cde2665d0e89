package proto;

import java.io.IOException;

/** Stand-in for protobuf-lite's MessageLite (bundled in Firebase, not served here). */
public interface SerializableMessage {
    int computeSerializedSize(Object schema);

    void writeTo(CodedOutput output) throws IOException;
}
