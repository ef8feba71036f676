package com.belnonex.k.zachariah.barometerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Test
    public void firstLaunchShowsPolicyWithAcceptDisabledAndStoresDefaultRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PRIVACY_POLICY_FRAGMENT"));
        Button accept = activity.findViewById(R.id.acceptButton);
        assertFalse(accept.isEnabled());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("BAROMETERFORENGINEERS_DATABASE").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT PRIVACY_POLICY_BOOL FROM BAROMETERFORENGINEERS_TABLE", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(0, rows.getInt(0));
        }
    }
}
