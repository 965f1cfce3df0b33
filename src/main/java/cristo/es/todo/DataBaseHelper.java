/*
 * Creates the bookmark and settings tables from the schema strings in AppDataBaseAdapter; on any
 * version change it drops both tables and recreates them, discarding all stored data.
 */
package cristo.es.todo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {



    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(AppDataBaseAdapter.DATABASE_CREATE);
        db.execSQL(AppDataBaseAdapter.DATABASE_CREATE2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TaskDBAdapter",
                "Upgrading from version " + oldVersion + " to " + newVersion
                        +  ", which will destroy all old data");

        // Both tables are dropped first because the CREATE statements run by onCreate lack IF NOT
        // EXISTS.
        db.execSQL("DROP TABLE IF EXISTS " + "BOOKMARKS");
        db.execSQL("DROP TABLE IF EXISTS " + "SETTINGS");
        onCreate(db);
    }
}
