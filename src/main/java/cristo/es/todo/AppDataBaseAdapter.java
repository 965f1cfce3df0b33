/*
 * Wraps a SQLite database with a BOOKMARKS table (URL, title, favicon blob) and a SETTINGS table
 * (key and value text), both created through DataBaseHelper. The constructor only builds the
 * helper. open() must run before any other method, because every query, insert and delete goes
 * through the db field, which stays null until then. The two insert methods act as upserts: they
 * look up the key or URL, delete any existing row, then insert, so each key or URL written through
 * them keeps one row.
 */
package cristo.es.todo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class AppDataBaseAdapter {
    public SQLiteDatabase db;

        public final static int NAME_COLUMN = 1;

        static final String DATABASE_CREATE = "create table "+"BOOKMARKS"+
                "( " +"ID"+" integer primary key autoincrement,"+ "URL"+"  text," +"TITLE"+" text,"+"FAVICON"+" blob"+"); ";

    static final String DATABASE_CREATE2 = "create table "+"SETTINGS"+
            "( " +"ID"+" integer primary key autoincrement,"+ "KEY"+"  text," +"VALUE"+" text"+"); ";

        static final String DATABASE_NAME = "database.db";

        /**
         * Raising this makes DataBaseHelper.onUpgrade drop and recreate both tables, losing all
         * stored rows; a change to the create strings reaches existing databases only this way.
         */
        static final int DATABASE_VERSION = 1;


        // Context of the application using the database.
        private final Context context;


        private DataBaseHelper dbHelper;
        public  AppDataBaseAdapter(Context _context)
        {
            context = _context;
            dbHelper = new DataBaseHelper(context, DATABASE_NAME,
                    null, DATABASE_VERSION);
        }

        /**
         * getWritableDatabase creates the file and runs DataBaseHelper.onCreate on first use;
         * returning this lets callers chain new AppDataBaseAdapter(ctx).open().
         */
        public  AppDataBaseAdapter open() throws SQLException
        {
            db = dbHelper.getWritableDatabase();
            return this;
        }

        public void close()
        {
            db.close();
        }

        public  SQLiteDatabase getDatabaseInstance()
        {
            return db;
        }



        //Insert or replace a setting
    public void insertSetting(String key, String value){
        // Neither table has a unique constraint, so the earlier value is deleted before the insert
        // to keep one row per key.
        if(getSingleSetting(key)!=null){ deleteSetting(key);}
        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("KEY", key);
        newValues.put("VALUE", value);

        // Insert the row.
        db.insert("SETTINGS", null, newValues);
    }


    //Insert or replace a bookmark
    public void insertBookmark(String url, String title, byte[] favicon ){
        // Same replace pattern keyed on URL; title and favicon are fully rewritten, not merged.
        if(getSingleBookmark(url)!=null){ deleteBookmark(url);}
        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("URL", url);
        newValues.put("TITLE", title);
        newValues.put("FAVICON", favicon);


        // Insert the row.
        db.insert("BOOKMARKS", null, newValues);
    }

    // Remove a setting entry
    public int deleteSetting(String title)
    {
        // create the selection argument
        String where = "KEY"+"=?";
        String[] whereArgs = new String[] {title};

        // Returns the number of rows removed, 0 when the key is absent.
        return db.delete("SETTINGS" , where , whereArgs);
    }

    // Remove a bookmark entry
    public int deleteBookmark(String title)
    {
        // create the selection argument
        String where = "URL"+"=?";
        String[] whereArgs = new String[] {title};

        return db.delete("BOOKMARKS" , where , whereArgs);
    }

    public String getSingleSetting(String key)
    {
        String result=null;
        Cursor cursor = db.query("SETTINGS", null, " KEY=?", new String[]{key}, null, null, null);


        // An empty result returns null, which insertSetting takes to mean the key is absent; with
        // several matches only the first row's VALUE is read.
        if ( cursor.getCount() < 1 ) // setting does not exist
        {
            cursor.close();
            return result;
        }
        cursor.moveToFirst();
        result=cursor.getString(cursor.getColumnIndex("VALUE"));
        cursor.close();

        return result;
    }


    /**
     * Returns the TITLE of the bookmark with this URL, or null when there is none; insertBookmark
     * uses that null as its existence test.
     */
    public String getSingleBookmark(String url)
    {
        String result=null;
        Cursor cursor = db.query("BOOKMARKS", null, " URL=?", new String[]{url}, null, null, null);


        if ( cursor.getCount() < 1 ) // bookmark does not exist
        {
            cursor.close();
            return result;
        }
        cursor.moveToFirst();
        result=cursor.getString(cursor.getColumnIndex("TITLE"));
        cursor.close();

        return result;
    }


    /**
     * Sets a new TITLE on every row with this URL; URL is written back with the same value, so it
     * does not change, and no row is created when none matches.
     */
    public void updateEntry(String url, String newTitle)
    {
        // create object of ContentValues
        ContentValues updatedValues = new ContentValues();

        // Assign values for each row.
        updatedValues.put("URL", url);
        updatedValues.put("TITLE", newTitle);

        String where = "URL = ?";

        db.update("BOOKMARKS", updatedValues, where, new String[]{url});
    }

}
