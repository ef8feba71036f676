/*
 * Checks ParcelFieldWriter's header format and field lookup. written() builds a parcel holding
 * fields 1 and 2 with values 42 and 43 and pins the exact ints laid down. It then rewinds and
 * hands back a fresh writer over the same parcel for reading.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelFieldWriterTest {
    // Not @Test(timeout): Robolectric's only interrupts, which a busy loop ignores.
    @Rule
    public final Timeout timeout = Timeout.seconds(10);

    private static ParcelFieldWriter written() {
        Parcel p = Parcel.obtain();
        ParcelFieldWriter writer = new ParcelFieldWriter(p);
        writer.writeFieldHeader(1);
        p.writeInt(42);
        writer.writeFieldHeader(2);
        p.writeInt(43);
        p.setDataPosition(0);
        // A change to the header layout fails here, before any seek is tried.
        for (int i : new int[]{12, 1, 42, 0, 2, 43}) assertEquals(i, p.readInt());
        p.setDataPosition(0);
        return new ParcelFieldWriter(p);
    }

    @Test
    public void headersAreFoundAgain() {
        ParcelFieldWriter reader = written();
        assertTrue(reader.seekToField(1));
        assertEquals(42, reader.parcel.readInt());
        assertTrue(reader.seekToField(2));
        assertEquals(43, reader.parcel.readInt());
        // A fresh parcel is used because seeking moves the position. A 0 appears among the written
        // ints, yet no field 0 is found.
        assertFalse(written().seekToField(0));
    }

    @Test
    public void idAfterLastFieldIsMissing() {
        assertFalse(written().seekToField(3));
    }
}
