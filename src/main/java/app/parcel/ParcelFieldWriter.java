/*
 * Writes and scans length-prefixed fields in a Parcel, where each field starts with an 8-byte
 * header of two ints: total size, then field id. writeFieldHeader writes a placeholder size of 0
 * and the id, records where that header began, and on the next header call back-patches the
 * previous field's size. seekToField walks headers from position toward endPosition, stopping on a
 * match, on an id that sorts after the target when both are compared as decimal strings, or on a
 * size of 0. createChild makes a nested writer over the same parcel, sharing the three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import java.util.HashMap;

public final class ParcelFieldWriter extends ParcelWriter {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public int position;
    public final String prefix;

    /**
     * Maps each field id to the parcel offset of its header; writing the same id twice overwrites
     * the earlier offset.
     */
    public final SparseIntArray fieldOffsets = new SparseIntArray();
    public int currentField = -1;

    public ParcelFieldWriter(Parcel parcel, int start, int end, String prefix,
                      HashMap readCache, HashMap writeCache,
                      HashMap classCache) {
        super(readCache, writeCache, classCache);

        this.parcel = parcel;

        this.startPosition = start;

        this.endPosition = end;

        this.position = start;

        this.prefix = prefix;
    }

    public ParcelFieldWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new HashMap(), new HashMap(), new HashMap());
    }

    public int fieldId = -1;

    @Override
    public ParcelFieldWriter createChild() {

        Parcel newParcel = this.parcel;
        int newStart = this.parcel.dataPosition();
        // Before any scan the child inherits this writer's end; after a scan it ends at the
        // current scan position.
        int newEnd = this.position == startPosition ? endPosition : this.position;
        String newPrefix = prefix+"  ";


        return new ParcelFieldWriter(newParcel, newStart, newEnd, newPrefix, readCache, writeCache, classCache);
    }

    @Override
    public boolean seekToField(int fieldId) {

        boolean result = false;
        while (position < this.endPosition) {
            if (this.fieldId == fieldId) {
                result =  true;
                break;
            }

            int compare = String.valueOf(this.fieldId).compareTo(String.valueOf(fieldId));
            if (compare > 0) {
                break;
            }

            parcel.setDataPosition(position);
            int size = parcel.readInt();
            this.fieldId = parcel.readInt();

            // The stored size includes the 8-byte header, so this lands on the next field's
            // header. The last field keeps size 0, so the scan ends there.
            if (size == 0) break; position += size;
        }


        // Rechecks fieldId after the loop, because the last header read inside the loop can match
        // and then break on size 0 before the check at the top runs.
        return result || this.fieldId == fieldId;
    }

    @Override
    public void writeFieldHeader(int fieldId) {


        int prevField = currentField;

        if (prevField >= 0) {

            int flagSize = fieldOffsets.get(prevField);
            int currentPos = parcel.dataPosition();


            parcel.setDataPosition(flagSize);
            // For example, a header at 100 with the parcel now at 124 gets size 24: the 8 header
            // bytes plus 16 data bytes.
            parcel.writeInt(currentPos - flagSize);

            parcel.setDataPosition(currentPos);
        }


        currentField = fieldId;
        fieldOffsets.put(fieldId, parcel.dataPosition());

        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
