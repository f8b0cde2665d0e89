package common;

import ads.core.ParserSource;

/** Stand-in for a Google Mobile Ads class R8 merged by kind (not served here), kind 18 the AdFormatConfig parser; compile-only, never made at run time. */
public final class IndexedFactory implements ParserSource {
    public IndexedFactory(int kind) {
    }
}
