/*
 * SQLite storage for live reminders, exposed as a process-wide singleton built on the application
 * context. Rows hold only the file id, the title and the alarm time, and the table has the same
 * name as the database. Insert, lookup and delete all key on the file id. Every query goes through
 * getReminderLivings, which appends a caller-supplied clause to a fixed SELECT.
 */
package com.calnovex.cms.common.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.util.Loger;

import java.util.ArrayList;
import java.util.List;

public class ReminderDbHelper extends SQLiteOpenHelper {

	static private ReminderDbHelper instance = null;

	static private final int DATABASE_VERSION = 501;
	/**
	 * The name comes from a string resource, so the application instance must exist before this
	 * class is loaded.
	 */
	static private final String DATABASE_NAME = ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"_remind_db";

    /**
     * Passed to insert as the null-column hack only and is not a column of the table.
     */
    public static final String KEY_ID = "creation";
	public static final String KEY_FILEDID = "fileId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ALARM = "alarm";

	private final Context mContext;
	private SQLiteDatabase db;

	/**
	 * Synchronized so that concurrent first calls create only one helper.
	 */
	synchronized static public ReminderDbHelper getInstance() {
		return getInstance(ReaderApplication.getInstace().getApplicationContext());
	}

	synchronized static public ReminderDbHelper getInstance(Context context) {

		if (instance == null) {
			instance = new ReminderDbHelper(context);
		}

		return instance;
	}

    public ReminderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

	public SQLiteDatabase getDatabase() {
		return getDatabase(false);
	}

    /**
     * With isWrite set, a read-only handle is rejected with an exception rather than returned.
     */
    public SQLiteDatabase getDatabase(boolean isWrite) {
        SQLiteDatabase database;
        try {
            database = getReadableDatabase();
            if (isWrite && database.isReadOnly()) {
                throw new SQLiteReadOnlyDatabaseException("Required writable database, obtained read-only");
            }
        } catch (IllegalStateException e) {
            database = db;
        }
        return database;
    }

	/**
	 * The alarm column is declared as varchar but is written as a long and read back with getLong.
	 */
	static public final String TABLE_LIVING = "create table " + DATABASE_NAME + "(fileId int,title varchar(100),alarm varchar(100))";
	@Override
	public void onCreate(SQLiteDatabase db) {
        Loger.i("ReminderDbHelper-onCreate", "Database creation");
		db.execSQL(TABLE_LIVING);
	}

	/**
	 * Version changes leave the existing table as it is; no migration runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

    public ReminderBean insertLivingReminder(ReminderBean reminder) {
        SQLiteDatabase database = getDatabase();
        // The transaction is always marked successful, so the insert is committed unless the
        // insert call itself throws.
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_FILEDID, reminder.getFileID());
        values.put(KEY_TITLE, reminder.getTitle());
        values.put(KEY_ALARM, reminder.getAlarm());
        // The reminder's link id is not stored, so beans loaded back from the table report a link
        // id of 0.
        database.insertWithOnConflict(DATABASE_NAME, KEY_ID, values, SQLiteDatabase.CONFLICT_REPLACE);
        database.setTransactionSuccessful();
        database.endTransaction();

        return reminder;
    }

    public ReminderBean getReminderLiving(long fileId) {
        String sql = " WHERE " + KEY_FILEDID + " = " + fileId;
        List<ReminderBean> reminders = getReminderLivings(sql);
        return reminders.size() > 0 ? reminders.get(0) : null;
    }

    public List<ReminderBean> getAllReminderLiving() {
        // Skips rows with a zero file id or no title.
        String sql = " WHERE " + KEY_FILEDID + " IS NOT 0 AND " + KEY_TITLE + " IS NOT NULL";
        return getReminderLivings(sql);
    }

    /**
     * The clause is appended verbatim, so it must begin with a space, as in " WHERE fileId = 42".
     */
    public List<ReminderBean> getReminderLivings(String sql) {
        List<ReminderBean> notes = new ArrayList<ReminderBean>();
        String selectQuery = "SELECT " + KEY_FILEDID + "," + KEY_TITLE + "," + KEY_ALARM + " FROM " + DATABASE_NAME + sql;
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                int i;
                do {
                    // Column indexes 0, 1 and 2 follow the order of the SELECT list: file id,
                    // title, alarm.
                    i = 0;
                    ReminderBean reminder = new ReminderBean();
                    reminder.setFileId(cursor.getInt(i++));
                    reminder.setTitle(cursor.getString(i++));
                    reminder.setAlarm(cursor.getLong(i++));
                    notes.add(reminder);
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed in the finally block, so it is released even when reading a row
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        Loger.v("getNotes", "Query: Retrieval finished!");

        return notes;
    }

    public boolean deleteReminderLiving(ReminderBean reminder) {
        SQLiteDatabase db = getDatabase(true);
        int result = db.delete(DATABASE_NAME, KEY_FILEDID + " = ?", new String[]{String.valueOf(reminder.getFileID())});

        // True only if exactly one row matched; two rows with the same file id are both deleted,
        // but the result is false.
        return result == 1;
    }
}
