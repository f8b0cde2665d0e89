package ads.core;

/** Stand-in for protobuf-lite's AbstractProtobufList as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public abstract class AbstractProtoList {
    public boolean isMutable;

    protected AbstractProtoList(boolean isMutable) {
        this.isMutable = isMutable;
    }
}
