package ads.core;

import java.util.AbstractList;

/** Stand-in for protobuf-lite's Internal.ListAdapter (an int list read as enums) as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class EnumListView extends AbstractList {
    public EnumListView(IntSequence values) {
    }

    @Override
    public Object get(int index) {
        return null;
    }

    @Override
    public int size() {
        return 0;
    }
}
