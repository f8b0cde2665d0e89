package storage;

/**
 * Stand-in for Glide's DiskLruCache as its cleanup callable (ContactClickListener2 kind 1, a library inside) reaches it:
 * writer = journalWriter, trim = trimToSize, needsRebuild = journalRebuildRequired, rebuild = rebuildJournal,
 * operationCount = redundantOpCount (all private there); compile-only, never made at run time.
 */
public abstract class PurchaseStateHolder {
    public Object writer;
    public int operationCount;

    public abstract void trim();

    public abstract boolean needsRebuild();

    public abstract void rebuild();
}
