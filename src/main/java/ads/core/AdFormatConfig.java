/*
 * Holds ad format settings as a protocol-buffer-style message: start, end and duration times, a
 * deadline, a count, a status, nested details, five enum-coded type fields and a packed list of
 * entry numbers. Static setters write a field and also set its presence bit in bitField0. Getters
 * read the fields back, and the enum-coded ones pass through EnumNumbers.toValue with a fallback.
 * invokeMethod answers the message framework's numbered operations from the single default
 * instance made in the static initializer, which parseFrom and newBuilder also rely on.
 */
package ads.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.IndexedFactory;
import enums.EnumNumbers;

public final class AdFormatConfig extends ProtoMessage {
    private static final AdFormatConfig DEFAULT_INSTANCE;
    private static final ParserSource PARSER = new IndexedFactory(18);
    /**
     * Presence bits set by the setters: startTime 1, format 2, endTime 4, durationMs 8, details
     * 16, renderMode 32, primaryType 64, secondaryType 128, count 256, tertiaryType 512, status
     * 1024, deadline 2048.
     */
    private int bitField0;
    private int count;
    private long deadline;
    private int status_;
    private AdDetails details_;
    private IntSequence entries_;
    private int format_;
    private int renderMode_;
    private int secondaryType_;
    private int tertiaryType_;
    private int primaryType_;
    private long durationMs_;
    private long endTime_;
    private long startTime_;

    static {
        // The default instance is created and registered once, before any parse or builder call
        // can reach DEFAULT_INSTANCE.
        AdFormatConfig adFormatConfig = new AdFormatConfig();
        DEFAULT_INSTANCE = adFormatConfig;
        ProtoMessage.registerDefaultInstance(AdFormatConfig.class, adFormatConfig);
    }

    public AdFormatConfig() {
        // entries_ starts as the shared IntArray.EMPTY, so addAllEntries must copy it into a
        // mutable array before the first append.
        IntArray empty = IntArray.EMPTY;
        this.entries_ = empty;
    }

    /**
     * When entries_ is not mutable, it is first copied into a new mutable IntArray with capacity
     * 10 if empty, or double its size otherwise (3 entries give capacity 6); an
     * IllegalArgumentException is thrown if that capacity is below the array's count. Each element
     * of types must be an EntryType, and its number is appended.
     */
    public static void addAllEntries(AdFormatConfig config, ArrayList types) {
        IntSequence entries = config.entries_;
        if (!((AbstractProtoList) entries).isMutable) {
            int size = entries.size();
            int capacity = size == 0 ? 10 : size + size;
            if (capacity >= ((IntArray) entries).count) {
                config.entries_ = new IntArray(Arrays.copyOf(((IntArray) entries).values, capacity), ((IntArray) entries).count, true);
            } else {
                throw new IllegalArgumentException();
            }
        }
        for (EntryType type : (ArrayList<EntryType>) types) {
            // entries_ is re-read on every pass because the block above may have replaced it with
            // the mutable copy.
            entries = config.entries_;
            int number = type.number;
            ((IntArray) entries).appendInt(number);
        }
    }

    public static AdFormatConfig parseFrom(byte[] bytes) throws MessageParseException {
        // Parses the whole array with no extensions, then runs checkInitialized on the result
        // before the cast.
        ProtoMessage message = ProtoMessage.parsePartial(DEFAULT_INSTANCE, bytes, bytes.length, Extensions.EMPTY);
        ProtoMessage.checkInitialized(message);
        return (AdFormatConfig) message;
    }

    public static AdFormatConfigBuilder newBuilder() {
        return (AdFormatConfigBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static AdFormatConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCount(AdFormatConfig config, int i) {
        config.bitField0 |= 256;
        config.count = i;
    }

    public static void setDeadline(AdFormatConfig config, long value) {
        config.bitField0 |= 2048;
        config.deadline = value;
    }

    public static void setDetails(AdFormatConfig config, AdDetails details) {
        // getClass() throws a NullPointerException for a null details before any field or bit
        // changes; an unset details_ stays null and is covered by getDetails.
        details.getClass();
        config.details_ = (AdDetails) details;
        config.bitField0 |= 16;
    }

    public static void setDurationMs(AdFormatConfig config, long value) {
        config.bitField0 |= 8;
        config.durationMs_ = value;
    }

    public static void setEndTime(AdFormatConfig config, long value) {
        config.bitField0 |= 4;
        config.endTime_ = value;
    }

    public static void setPrimaryType(AdFormatConfig config, int i) {
        // Stores the argument minus one (passing 3 stores 2); getPrimaryType reads the stored
        // value back through EnumNumbers.toValue. setRenderMode, setRequestFormat,
        // setSecondaryType and setTertiaryType follow the same pattern.
        config.primaryType_ = i - 1;
        config.bitField0 |= 64;
    }

    public static void setRenderMode(AdFormatConfig config, int i) {
        config.renderMode_ = i - 1;
        config.bitField0 |= 32;
    }

    public static void setRequestFormat(AdFormatConfig config, int i) {
        config.format_ = i - 1;
        config.bitField0 |= 2;
    }

    public static void setSecondaryType(AdFormatConfig config, int i) {
        config.secondaryType_ = i - 1;
        config.bitField0 |= 128;
    }

    public static void setStartTime(AdFormatConfig config, long value) {
        config.bitField0 |= 1;
        config.startTime_ = value;
    }

    public static void setStatus(AdFormatConfig config, AdStatus status) {
        // Stores the enum's number; getStatus maps it back with AdStatus.forNumber.
        config.status_ = status.number;
        config.bitField0 |= 1024;
    }

    public static void setTertiaryType(AdFormatConfig config, int i) {
        config.tertiaryType_ = i - 1;
        config.bitField0 |= 512;
    }


    @Override
    public final Object invokeMethod(ProtoMessage message, int method) {
        // Operations by method number: 1 gives (byte)1, 3 schema info, 4 a new message, 5 a new
        // builder, 6 the default instance; 2 and any other number give null.
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                // The schema array interleaves field entries with enum verifiers at fixed slots:
                // ProtoEnumVerifier at several slots, and EntryEnumVerifier and StatusEnumVerifier
                // at their own, so slot order must match the schema string.
                Object[] object = new Object[21];
                object[0] = "";
                object[1] = "";
                object[2] = "";
                ProtoEnumVerifier verifier = ProtoEnumVerifier.INSTANCE;
                object[3] = verifier;
                object[4] = "";
                object[5] = "";
                object[6] = "";
                object[7] = EntryEnumVerifier.INSTANCE;
                object[8] = "";
                object[9] = "";
                object[10] = verifier;
                object[11] = "";
                object[12] = verifier;
                object[13] = "";
                object[14] = verifier;
                object[15] = "";
                object[16] = "";
                object[17] = verifier;
                object[18] = "";
                object[19] = StatusEnumVerifier.INSTANCE;
                object[20] = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", object);
            case 3:
                return new AdFormatConfig();
            case 4:
                return new AdFormatConfigBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final AdDetails getDetails() {
        AdDetails details;
        details = this.details_;
        // details_ is null until setDetails runs, and the shared AdDetails default is returned in
        // that case.
        if (details == null) {
            details = AdDetails.defaultInstance();
        }
        return details;
    }

    public final long getEndTime() {
        return this.endTime_;
    }


    public final long getDuration() {
        return this.durationMs_;
    }

    public final int getFormat() {
        // Example: if toValue yields 0 for the stored format_, the getter returns 1; any nonzero
        // result is returned unchanged. The other four enum-coded getters work the same way.
        int z = EnumNumbers.toValue(this.format_);
        int cursor = 1;
        cursor = z != 0 ? z : 1;
        return cursor;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    public final AdStatus getStatus() {
        AdStatus status;
        status = AdStatus.forNumber(this.status_);
        // Stored numbers that forNumber does not recognise read back as UNSPECIFIED instead of
        // null.
        if (status == null) {
            status = AdStatus.UNSPECIFIED;
        }
        return status;
    }

    public final int getPrimaryType() {
        int z = EnumNumbers.toValue(this.primaryType_);
        int cursor = 1;
        cursor = z != 0 ? z : 1;
        return cursor;
    }

    public final int getSecondaryType() {
        int z = EnumNumbers.toValue(this.secondaryType_);
        int cursor = 1;
        cursor = z != 0 ? z : 1;
        return cursor;
    }


    public final int getTertiaryType() {
        int z = EnumNumbers.toValue(this.tertiaryType_);
        int cursor = 1;
        cursor = z != 0 ? z : 1;
        return cursor;
    }

    public final int getRenderMode() {
        int z = EnumNumbers.toValue(this.renderMode_);
        int cursor = 1;
        cursor = z != 0 ? z : 1;
        return cursor;
    }

    public final List getEntriesList() {
        // A new EnumListView over the current entries_ is built on each call.
        return new EnumListView(this.entries_);
    }
}
