/*
 * Creates and upgrades the download database through SQLiteOpenHelper: onCreate runs two decoded
 * SQL statements in a fixed order, and onUpgrade runs one decoded statement and then calls
 * onCreate again.
 */
package download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.webshell.StringDecoder;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used by the shorter constructors; raising it makes SQLiteOpenHelper call onUpgrade on
     * databases built with a lower version.
     */
    private static final int DATABASE_VERSION = 10;

    public DownloadDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DownloadDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DownloadDatabaseHelper(Context context, String name) {
        this(context, name, DATABASE_VERSION);
    }

    /**
     * The constructor DownloadDao uses; it supplies a fixed name, DATABASE_VERSION and no cursor
     * factory.
     */
    public DownloadDatabaseHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql2 = StringDecoder.decodeString("");
        String sql3 = StringDecoder.decodeString("");
        // sql3 runs before sql2; if sql3 fails, sql2 is skipped, and the exception is printed and
        // not rethrown.
        try {
            db.execSQL(sql3);
            db.execSQL(sql2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String clear = StringDecoder.decodeString("");
        // Outside any try, so a failure here propagates to SQLiteOpenHelper and onCreate is not
        // reached.
        db.execSQL(clear);
        onCreate(db);
    }
}
