/*
 * Unit tests under Robolectric: Constraints equality and hash code, the printed form of the three
 * work states, and WorkLogger's tag building and level filter, read back through ShadowLog.
 */
package work;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    @Test
    public void constraintsEqualOnlyWhenAllFieldsMatch() {
        Constraints a = new Constraints(), b = new Constraints();
        assertTrue(a.equals(b) && Constraints.NONE.equals(a));
        assertEquals(a.hashCode(), Constraints.NONE.hashCode());
        // Changing a single field, whether a flag or a trigger list entry, must break equality.
        b.requiresCharging = true;
        assertNotEquals(a, b);
        b = new Constraints();
        b.contentUriTriggers.triggers.add("content://x");
        assertNotEquals(a, b);
        assertFalse(a.equals(null) || a.equals("s"));
    }

    @Test
    public void statesPrint() {
        assertEquals("FAILURE (boom) IN_PROGRESS SUCCESS",
                new Failure(new RuntimeException("boom")) + " " + new InProgress() + " " + new Success());
    }

    @Test
    public void loggerTagsAndFiltersByLevel() {
        assertEquals("WM-Foo", WorkLogger.createLogTag("Foo"));
        // The 25-character name is cut to its first 20 characters, giving a 23-character tag with
        // "WM-".
        assertEquals("WM-abcdefghijklmnopqrst", WorkLogger.createLogTag("abcdefghijklmnopqrstuvwxy"));
        ShadowLog.clear();
        // Level 5 is Log.WARN, so the debug message is dropped and only the warning and the error
        // are logged.
        WorkLogger logger = new WorkLogger(5);
        logger.debug("T", "d");
        logger.warning("T", "w");
        Throwable t1 = new Throwable(), t2 = new Throwable();
        logger.error("T", "e", t1, t2);
        var logs = ShadowLog.getLogsForTag("T");
        assertEquals(2, logs.size());
        assertEquals("w", logs.get(0).msg);
        // With two throwables passed, the logged entry keeps the first.
        assertSame(t1, logs.get(1).throwable);
    }
}
