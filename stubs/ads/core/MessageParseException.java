package ads.core;

import java.io.IOException;

/** Stand-in for protobuf-lite's InvalidProtocolBufferException as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public class MessageParseException extends IOException {
}
