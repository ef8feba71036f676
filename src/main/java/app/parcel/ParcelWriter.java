package app.parcel;

import java.util.HashMap;

/**
 * Base of the field writers over a Parcel. The three caches are shared by a writer and its
 * children.
 */
public abstract class ParcelWriter {
    public final HashMap readCache;
    public final HashMap writeCache;
    public final HashMap classCache;

    public ParcelWriter(HashMap readCache, HashMap writeCache, HashMap classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract ParcelWriter createChild();

    public abstract boolean seekToField(int fieldId);

    public abstract void writeFieldHeader(int fieldId);
}
