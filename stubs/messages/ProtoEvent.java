package messages;

/** Stand-in for a Firebase protobuf-lite generated message (not served here); a type only. */
public abstract class ProtoEvent implements proto.SerializableMessage {
}
