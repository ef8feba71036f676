package app.parcel;

import collection.CacheMap;

/**
 * Base of the field writers over a Parcel. The three caches are shared by a writer and its
 * children.
 */
public abstract class ParcelWriter {
    public final CacheMap readCache;
    public final CacheMap writeCache;
    public final CacheMap classCache;

    public ParcelWriter(CacheMap readCache, CacheMap writeCache, CacheMap classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract ParcelWriter createChild();

    public abstract boolean seekToField(int fieldId);

    public abstract void writeFieldHeader(int fieldId);
}
