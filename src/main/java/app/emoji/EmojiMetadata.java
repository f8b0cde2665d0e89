/*
 * Reads one emoji entry from a binary metadata table held in a RecentCallLog's database buffer.
 * loadTable finds entry index in that table's list and points a per-thread ThreadCache at it, and
 * codepointAt, codepointCount and toString read fields relative to that position. Each thread
 * reuses one cache, so any later loadTable on the same thread repositions it.
 */
package app.emoji;

import java.nio.ByteBuffer;

import app.contacts.storage.RecentCallLog;
import app.table.TableHolder;
import app.table.ThreadCache;

public final class EmojiMetadata {
    public static final ThreadLocal<ThreadCache> localTable = new ThreadLocal<>();
    public final int index;
    public final RecentCallLog metadata;
    public volatile int cachedHashCode = 0;

    public EmojiMetadata(RecentCallLog recentCallLog, int index) {
        this.metadata = recentCallLog;
        this.index = index;
    }

    /**
     * Follows the relative offset stored at the field to the vector start, skips its 4-byte length
     * and reads int element codepointIndex; e.g. vectorOffset 100 holding 20 puts element 2 at
     * 100+20+4+8 = 132. An absent field gives 0, and toString keeps the index below
     * codepointCount.
     */
    public final int codepointAt(int codepointIndex) {
        ThreadCache table = loadTable();
        int offset = table.offset(16);
        if (offset != 0) {
            ByteBuffer buffer = table.buffer;
            int vectorOffset = offset + table.position;
            return buffer.getInt(codepointIndex * 4 + (buffer.getInt(vectorOffset) + vectorOffset + 4));
        }
        return 0;
    }

    /**
     * Returns the length word at the start of the same vector that codepointAt indexes, or 0 when
     * the field is absent.
     */
    public final int codepointCount() {
        ThreadCache table = loadTable();
        int offset = table.offset(16);
        if (offset != 0) {
            int vectorOffset = offset + table.position;
            int vectorStart = table.buffer.getInt(vectorOffset) + vectorOffset;
            return table.buffer.getInt(vectorStart);
        }
        return 0;
    }

    // Positions the per-thread table on this entry of the metadata list
    public final ThreadCache loadTable() {
        ThreadLocal<ThreadCache> threadLocal = localTable;
        ThreadCache threadCache = threadLocal.get();
        if (threadCache == null) {
            threadCache = new ThreadCache();
            threadLocal.set(threadCache);
        }
        // List slots hold offsets relative to the slot itself, so the entry sits at slot start +
        // 4*index plus the value stored there; e.g. a slot at 200 holding 40 gives the table at
        // 240.
        TableHolder tableHolder = (TableHolder) this.metadata.database;
        int offset = tableHolder.offset(6);
        if (offset != 0) {
            int vectorOffset = offset + tableHolder.position;
            int vectorStart = tableHolder.buffer.getInt(vectorOffset) + vectorOffset + 4;
            int entryOffset = this.index * 4 + vectorStart;
            int tablePosition = tableHolder.buffer.getInt(entryOffset) + entryOffset;
            ByteBuffer byteBuffer = tableHolder.buffer;
            threadCache.buffer = byteBuffer;
            if (byteBuffer != null) {
                threadCache.position = tablePosition;
                // The table's first int is the signed distance back to its vtable, whose first
                // short is stored as vtableSize.
                int vtable = tablePosition - byteBuffer.getInt(tablePosition);
                threadCache.vtable = vtable;
                threadCache.vtableSize = threadCache.buffer.getShort(vtable);
            } else {
                threadCache.position = 0;
                threadCache.vtable = 0;
                threadCache.vtableSize = 0;
            }
        }
        return threadCache;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        ThreadCache table = loadTable();
        int offset = table.offset(4);
        sb.append(Integer.toHexString(offset != 0 ? table.buffer.getInt(table.position + offset) : 0));
        sb.append(", codepoints:");
        int codepointCount = codepointCount();
        for (int i = 0; i < codepointCount; i++) {
            sb.append(Integer.toHexString(codepointAt(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
