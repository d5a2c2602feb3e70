/*
 * Stores download records in a SQLite table opened through DownloadDatabaseHelper, mapping each
 * DownloadInfo field to a column. Every public operation locks on the shared static sLock, reopens
 * the database if an earlier call closed it, does its work inside a transaction and closes the
 * database in its finally block, so each call reopens the connection. insert looks up a row with
 * the URL as its only bound argument and either patches that row or writes a full new one. update,
 * updateStatus and updateSize only change existing rows, query reads every row back, and the two
 * clear overloads delete rows.
 */
package download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.webshell.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    private Context mContext;
    private DownloadDatabaseHelper mDatabaseHelper;
    /**
     * Shared by all methods; each operation closes it when done and the next one reopens it
     * through mDatabaseHelper.
     */
    private SQLiteDatabase db;

    /**
     * Static, so every DownloadDao instance serializes on the same monitor; a zero-length array is
     * simply an object to lock on.
     */
    public static final byte[] sLock = new byte[0];

    public static final String TABLE = "download";
    public static final String DOWNLOAD_URL = "url";
    public static final String SIZE = "size";
    public static final String TYPE = "type";
    public static final String STATUS = "status";
    public static final String PACKAGE = "pkg";
    public static final String NAME = "name";
    public static final String PATH = "path";

    /**
     * Projection for the lookup in insert and for query, seven columns in all; a column missing
     * from it cannot be read back in query.
     */
    public static final String COLUMUS[] = {DOWNLOAD_URL, StringDecoder.decodeString(""), StringDecoder.decodeString(""),
            StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), PACKAGE};

    /**
     * Opens a writable database at construction, so building a DownloadDao can touch storage; the
     * helper is kept so later calls can reopen it.
     */
    public DownloadDao(Context context) {
        mContext = context;
        mDatabaseHelper = new DownloadDatabaseHelper(mContext);
        db = mDatabaseHelper.getWritableDatabase();
    }

    /**
     * Builds the complete row for a new record by copying all seven DownloadInfo fields, null ones
     * included; a null info gives null.
     */
    public ContentValues putData(DownloadInfo mInfo) {
        if (mInfo == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_URL, mInfo.getUrl());
        values.put(StringDecoder.decodeString(""), mInfo.getType());
        values.put(StringDecoder.decodeString(""), mInfo.getName());
        values.put(StringDecoder.decodeString(""), mInfo.getSize());
        values.put(StringDecoder.decodeString(""), mInfo.getStatus());
        values.put(StringDecoder.decodeString(""), mInfo.getPath());
        values.put(PACKAGE, mInfo.getPackageName());
        return values;
    }

    /**
     * The lookup and the write run in one transaction under sLock, so no other DownloadDao call
     * can change the row between the check and the write.
     */
    public void insert(DownloadInfo mInfo) {
        if (mInfo == null) {
            return;
        }
        try {
            synchronized (sLock) {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String selection = StringDecoder.decodeString("");

                String[] selectionArgs = {mInfo.getUrl()};
                Cursor cursor = db.query(StringDecoder.decodeString(""), COLUMUS, selection, selectionArgs, null, null, null);
                // Existing row: only non-empty fields are written, so a DownloadInfo that carries
                // just a new status leaves the stored size, type, package and path as they are;
                // the name is never changed on this path.
                if (cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(mInfo.getStatus())) {
                        values.put(StringDecoder.decodeString(""), mInfo.getStatus());
                    }
                    if (!TextUtils.isEmpty(mInfo.getSize()) && !"".equals(mInfo.getSize())) {
                        values.put(StringDecoder.decodeString(""), mInfo.getSize());
                    }
                    if (!TextUtils.isEmpty(mInfo.getType())) {
                        values.put(StringDecoder.decodeString(""), mInfo.getType());
                    }
                    if (!TextUtils.isEmpty(mInfo.getPackageName())) {
                        values.put(PACKAGE, mInfo.getPackageName());
                    }
                    if (!TextUtils.isEmpty(mInfo.getPath())) {
                        values.put(StringDecoder.decodeString(""), mInfo.getPath());
                    }
                    db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{mInfo.getUrl()});
                } else {
                    // No match: the full row from putData is written with replace, so null fields
                    // are stored as nulls.
                    ContentValues values = putData(mInfo);
                    db.replace(StringDecoder.decodeString(""), null, values);
                }
                cursor.close();
                // Reached only if nothing above threw; otherwise endTransaction in finally rolls
                // back the transaction.
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
        } finally {
            db.endTransaction();
            if (db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Returns all rows in reverse cursor order, because each row is inserted at index 0: rows A,
     * B, C read in that order give the list C, B, A. If reading fails, the rows collected so far
     * are still returned.
     */
    public List<DownloadInfo> query() {
        synchronized (sLock) {
            List<DownloadInfo> result = new ArrayList<>();
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                cursor = db.query(StringDecoder.decodeString(""), COLUMUS, null, null, null, null, null);
                // On an empty table isAfterLast is already true after moveToFirst, so the loop
                // never runs and an empty list comes back.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DownloadInfo cur = new DownloadInfo();
                    // Columns are located by name; a name the cursor lacks gives index -1,
                    // getString then throws, and the catch ends the loop early.
                    cur.setUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
                    cur.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(""))));
                    cur.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(""))));
                    cur.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(""))));
                    cur.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(""))));
                    cur.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(""))));
                    cur.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
                    result.add(0, cur);
                    cursor.moveToNext();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return result;
        }
    }

    /**
     * Deletes the rows that the decoded where clause matches, with url as its only bound argument;
     * errors are ignored.
     */
    public void clear(String url) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String where = StringDecoder.decodeString("");
                String[] whereValue = {url};
                db.delete(StringDecoder.decodeString(""), where, whereValue);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * A null where clause matches every row, so the whole table is emptied.
     */
    public void clear() {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                db.delete(StringDecoder.decodeString(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Patches the row selected by url, not by mInfo.getUrl(), with only the non-empty fields of
     * mInfo, the same rule insert uses for an existing row. No row is created when none matches.
     * If every field is empty the ContentValues is empty, Android's update throws, and the empty
     * catch makes the call do nothing.
     */
    public void update(String url, DownloadInfo mInfo) {
        synchronized (sLock) {
        try {
            if (!db.isOpen()) {
                db = mDatabaseHelper.getWritableDatabase();
            }
            db.beginTransaction();
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(mInfo.getStatus())) {
                values.put(StringDecoder.decodeString(""), mInfo.getStatus());
            }
            if (!TextUtils.isEmpty(mInfo.getSize()) && !"".equals(mInfo.getSize())) {
                values.put(StringDecoder.decodeString(""), mInfo.getSize());
            }
            if (!TextUtils.isEmpty(mInfo.getType())) {
                values.put(StringDecoder.decodeString(""), mInfo.getType());
            }
            if (!TextUtils.isEmpty(mInfo.getPackageName())) {
                values.put(PACKAGE, mInfo.getPackageName());
            }
            if (!TextUtils.isEmpty(mInfo.getPath())) {
                values.put(StringDecoder.decodeString(""), mInfo.getPath());
            }
            db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{url});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
            if (db.isOpen()) {
                db.close();
            }
        }
        }
    }

    /**
     * A null status leaves the values empty, so the update throws and the call has no effect; an
     * empty but non-null status is still written, unlike in update.
     */
    public void updateStatus(String url, String status) {
        synchronized (sLock) {
        try {
            if (!db.isOpen()) {
                db = mDatabaseHelper.getWritableDatabase();
            }
            db.beginTransaction();
            ContentValues values = new ContentValues();
            if (status != null) {
                values.put(StringDecoder.decodeString(""), status);
            }
            db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{url});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
            if (db.isOpen()) {
                db.close();
            }
        }
        }
    }

    public void updateSize(String url, String size, String path) {
        synchronized (sLock) {
        try {
            if (!db.isOpen()) {
                db = mDatabaseHelper.getWritableDatabase();
            }
            db.beginTransaction();
            ContentValues values = new ContentValues();
            // Size is written whenever it is non-null, even when empty, while path needs a
            // non-empty value: size "" with a null path changes only the size.
            if (size != null) {
                values.put(StringDecoder.decodeString(""), size);
            }
            if (!TextUtils.isEmpty(path)) {
                values.put(StringDecoder.decodeString(""), path);
            }
            db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{url});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
            if (db.isOpen()) {
                db.close();
            }
        }
        }
    }

}
