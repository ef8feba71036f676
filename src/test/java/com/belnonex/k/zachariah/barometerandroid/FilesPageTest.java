/*
 * Exercises the saved-files tab end to end under Robolectric. Setup writes two CSV files of set
 * sizes into the app's external files directory, one of them in a subdirectory. It then launches
 * MainActivity with consent stored and taps the second tab. The tests read the list rows, pull to
 * refresh, and drive each entry of a row's popup menu, checking the started intents, the file
 * provider and the delete dialogs.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilesPageTest {
    private MainActivity activity;
    private File dir;
    private File b;

    @Before
    public void openFilesPage() throws Exception {
        // Set before the files are written and the activity starts, so both see mounted external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        write(new File(dir, "a.csv"), 500);
        // b.csv sits in a subdirectory, yet the tests expect its row by bare name, so the listing
        // must reach into subdirectories.
        b = write(new File(dir, "sub/b.csv"), 1500);
        activity = TestApp.launchWithConsent();
        // The activity must read the very directory the files were written to, or the row checks
        // would compare different folders.
        assertEquals(dir, activity.getExternalFilesDir(null));
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        TestApp.idle();
    }

    /**
     * Creates missing parent directories, then sets the length, giving a file of exactly size
     * bytes without writing content. An existing file is resized.
     */
    private static File write(File file, long size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** Name to size text of each row on screen. */
    private Map<String, String> rows() {
        ListView list = activity.findViewById(R.id.fileList);
        // Fails outright when the list is hidden, so an empty map is never mistaken for a folder
        // with no files.
        assertTrue(list.isShown());
        Map<String, String> rows = new TreeMap<>();
        // Only rows currently laid out as children are read; a file scrolled off screen would be
        // missing from the map.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.textView_row_file_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.textView_row_file_size)).getText().toString());
        }
        return rows;
    }

    /** Taps the menu button of the row named name and returns the popup's entry with the given id. */
    private TextView menuEntry(String name, int id) {
        // Clicks the menu icon of each row whose name matches. With no match nothing is clicked,
        // and the popup checked is whichever one was shown last, if any.
        ListView list = activity.findViewById(R.id.fileList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.textView_row_file_name)).getText().toString().equals(name)) {
                row.findViewById(R.id.imageView_row_file_menu).performClick();
            }
        }
        PopupWindow popup = latestPopup();
        // The entry is searched inside the popup's own content view, not the activity, since the
        // popup has its own window.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void pullDown(View view) {
        float x = view.getWidth() / 2f;
        // Down near the top, two moves to y 300 and an up, 10 ms apart, make a downward drag of
        // 295 pixels on the refresh layout. Idling then lets the reload finish.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, 300, 0));
        TestApp.idle();
    }

    @Test
    public void listShowsEachFileWithItsSizeAndPullDownShowsNewFiles() throws Exception {
        // The expected texts pin the size format: 500 and 999 stay in bytes, 1500 reads 1 kB and
        // 2,500,000 reads 2 MB.
        Map<String, String> expected = new TreeMap<>(Map.of("a.csv", "500 bytes", "b.csv", "1 kB"));
        assertEquals(expected, rows());

        // Written after the first load; only the pull below can bring them into the list.
        write(new File(dir, "c.csv"), 2_500_000);
        write(new File(dir, "d.csv"), 999);
        pullDown(activity.findViewById(R.id.swipeRefreshFiles));
        expected.put("c.csv", "2 MB");
        expected.put("d.csv", "999 bytes");
        assertEquals(expected, rows());
    }

    @Test
    public void rowMenuShowsFourEntries() {
        // Opening a row's menu must show four entries with these exact labels.
        assertEquals("Open Graph", menuEntry("a.csv", R.id.textView_popup_open_graph).getText().toString());
        PopupWindow popup = latestPopup();
        View menu = popup.getContentView();
        assertEquals("Open File", ((TextView) menu.findViewById(R.id.textView_popup_open_file)).getText().toString());
        assertEquals("Share", ((TextView) menu.findViewById(R.id.textView_popup_share)).getText().toString());
        assertEquals("Delete", ((TextView) menu.findViewById(R.id.textView_popup_delete)).getText().toString());
    }

    @Test
    public void openGraphAndOpenFileStartTheirActivityWithThePath() {
        // b.csv is used for its subdirectory: both activities must get its full path, sub
        // directory included, as FILENAME.
        menuEntry("b.csv", R.id.textView_popup_open_graph).performClick();
        Intent graph = shadowOf(activity).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), graph.getComponent().getClassName());
        assertEquals(b.getPath(), graph.getStringExtra("FILENAME"));
        // Choosing an entry closes the popup.
        assertFalse(latestPopup().isShowing());

        menuEntry("b.csv", R.id.textView_popup_open_file).performClick();
        Intent content = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileContent.class.getName(), content.getComponent().getClassName());
        assertEquals(b.getPath(), content.getStringExtra("FILENAME"));
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws Exception {
        // Gives b.csv real content so the provider read below can be compared byte for byte.
        Files.write(b.toPath(), "Time,hPa\r\n0,1013.25\r\n".getBytes());
        menuEntry("b.csv", R.id.textView_popup_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        // Accepts the share intent either sent directly or wrapped in a chooser, unwrapping
        // EXTRA_INTENT in the latter case.
        if (Intent.ACTION_CHOOSER.equals(send.getAction())) send = send.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The external files root appears as the external_files segment, followed by the file's
        // path relative to that root.
        assertEquals("content://com.belnonex.k.zachariah.barometerandroid.provider/external_files/sub/b.csv",
                String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals("Sharing Barometer Data File.", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Sharing: b.csv", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/csv", send.getType());
        // Without this grant flag the receiving app could not open the content link.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The receiving app reads the file through the link.
        Uri link = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider names the type from Android's own MIME map, which calls .csv this.
        assertEquals("text/comma-separated-values", activity.getContentResolver().getType(link));
        // Bytes read through the content resolver must equal the bytes on disk.
        try (InputStream in = activity.getContentResolver().openInputStream(link)) {
            assertArrayEquals(Files.readAllBytes(b.toPath()), in.readAllBytes());
        }
        // Not served: an unknown root, a missing file, and an existing file outside the root.
        write(new File(dir.getParentFile(), "outside.csv"), 10);
        // Each path must throw FileNotFoundException: an unknown root segment, a file that does
        // not exist, and an encoded ../ that points outside the shared root.
        for (String path : new String[] {"other/sub/b.csv", "external_files/gone.csv", "external_files/..%2Foutside.csv"}) {
            Uri bad = Uri.parse("content://" + link.getAuthority() + "/" + path);
            assertThrows(path, FileNotFoundException.class, () -> activity.getContentResolver().openInputStream(bad));
        }
    }

    @Test
    public void deleteRemovesTheFileAndItsRowOrSaysNotDeleted() {
        // Delete first asks for confirmation; the file goes only when the positive button is
        // pressed.
        menuEntry("a.csv", R.id.textView_popup_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Delete Data File", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the list reload and the result dialog appear before they are checked.
        TestApp.idle();
        assertFalse(new File(dir, "a.csv").exists());
        assertEquals("Data File Was Deleted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(Map.of("b.csv", "1 kB"), rows());

        // Already gone when Ok is pressed: the file stays listed and the dialog says so.
        menuEntry("b.csv", R.id.textView_popup_delete).performClick();
        assertTrue(b.delete());
        // The latest dialog at this point is the confirmation for b.csv that the delete entry just
        // opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("Data File Was Not Deleted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(Set.of("b.csv"), rows().keySet());
    }
}
