/*
 * Keeps the privacy-policy acceptance flag in a single-table SQLite database, opening and closing
 * the database on each read. setPrivacyPolicy only updates rows that already exist and does
 * nothing on an empty table, so a row has to be inserted with insertDefaultRow first; hasRows
 * tells whether that has happened. isPrivacyPolicyAccepted reads only the first row.
 */
package app.barometer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

public final class BarometerDatabaseHelper extends SQLiteOpenHelper {
    public BarometerDatabaseHelper(FragmentActivity context) {
        super(context, "BAROMETERFORENGINEERS_DATABASE", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order matters: ID is column 0 and PRIVACY_POLICY_BOOL is column 1, which
        // isPrivacyPolicyAccepted reads by index.
        sqLiteDatabase.execSQL("CREATE TABLE BAROMETERFORENGINEERS_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT, PRIVACY_POLICY_BOOL INTEGER)");
    }

    /**
     * The constructor passes version 1, so there is no older schema to migrate from here.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public final boolean hasRows() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cur = database.rawQuery("SELECT * FROM BAROMETERFORENGINEERS_TABLE", null);
        if (cur.moveToFirst()) {
            cur.close();
            database.close();
            return true;
        } else {
            cur.close();
            database.close();
            return false;
        }
    }

    public final boolean isPrivacyPolicyAccepted() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cur = database.rawQuery("SELECT * FROM BAROMETERFORENGINEERS_TABLE", null);
        boolean privacyPolicyAccepted;
        if (cur.moveToFirst()) {
            // Any non-zero stored value counts as accepted, for example 1 or 2; an empty table
            // yields false.
            privacyPolicyAccepted = cur.getInt(1) != 0;
        } else {
            privacyPolicyAccepted = false;
        }
        cur.close();
        database.close();
        return privacyPolicyAccepted;
    }

    public final void setPrivacyPolicy(int value) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PRIVACY_POLICY_BOOL", value);
        // A null where clause updates every row, so duplicate rows all receive the same value.
        writableDatabase.update("BAROMETERFORENGINEERS_TABLE", values, null, null);
    }

    public final void insertDefaultRow() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        // A new row starts as not accepted (0) until setPrivacyPolicy changes it.
        values.put("PRIVACY_POLICY_BOOL", 0);
        writableDatabase.insert("BAROMETERFORENGINEERS_TABLE", null, values);
        writableDatabase.close();
    }
}
