/*
 * Checks the SQLite store behind AppDataBaseAdapter. It confirms that opening the store creates
 * the database file and that settings and bookmarks keep one row per key or URL, with the last
 * insert winning. It also checks that lookups close their cursors and that a higher schema version
 * empties both tables. Each test gets a fresh store, opened in the field initializer on
 * Robolectric's application.
 */
package cristo.es.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataBaseAdapterTest {

    /**
     * The store is opened on construction, so every test starts with the database file already in
     * place.
     */
    private final AppDataBaseAdapter store = new AppDataBaseAdapter(RuntimeEnvironment.getApplication()).open();

    @Test
    public void settingsAreReplacedByKeyReadAndDeleted() {
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("database.db").exists());
        assertNull(store.getSingleSetting("theme"));
        store.insertSetting("theme", "dark");
        // The second insert replaces the first, so one row remains and it holds "light".
        store.insertSetting("theme", "light");
        assertEquals("light", store.getSingleSetting("theme"));
        // Rows are counted by reading store.db directly.
        assertEquals(1, DatabaseUtils.queryNumEntries(store.db, "SETTINGS"));
        assertEquals(1, store.deleteSetting("theme"));
        assertNull(store.getSingleSetting("theme"));
    }

    @Test
    public void bookmarksAreReplacedByUrlUpdatedAndDeleted() {
        String url = "https://www.podcasthub.example/blog";
        store.insertBookmark(url, "Blog", new byte[]{1, 2});
        // Reinserting the same URL replaces its title, and a null icon is accepted.
        store.insertBookmark(url, "The blog", null);
        store.insertBookmark("https://www.podcasthub.example/", "Home", null);
        assertEquals("The blog", store.getSingleBookmark(url));
        assertEquals(2, DatabaseUtils.queryNumEntries(store.db, "BOOKMARKS"));
        // updateEntry changes only the title of the matching URL, so the home bookmark keeps
        // "Home".
        store.updateEntry(url, "Blog posts");
        assertEquals("Blog posts", store.getSingleBookmark(url));
        assertEquals("Home", store.getSingleBookmark("https://www.podcasthub.example/"));
        assertEquals(1, store.deleteBookmark(url));
        assertNull(store.getSingleBookmark(url));
    }

    @Test
    public void lookupsCloseTheirCursors() {
        List<Cursor> cursors = new ArrayList<>();
        // The database is reopened with a cursor factory that records every cursor it makes and
        // then swapped into the store, so all later queries go through the factory.
        store.db = SQLiteDatabase.openDatabase(store.db.getPath(), (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        store.insertSetting("theme", "dark");
        store.insertSetting("theme", "light");
        store.insertBookmark("https://www.podcasthub.example/", "Home", null);
        store.insertBookmark("https://www.podcasthub.example/", "Home", null);
        // Four inserts are expected to produce four cursors, and each one must be closed.
        assertEquals(4, cursors.size());
        for (Cursor cursor : cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void aNewDatabaseVersionStartsTheTablesAfresh() {
        store.insertSetting("theme", "dark");
        store.close();
        // Opening the helper at DATABASE_VERSION + 1 runs its upgrade, after which both tables are
        // empty.
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication(), AppDataBaseAdapter.DATABASE_NAME,
                null, AppDataBaseAdapter.DATABASE_VERSION + 1).getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "SETTINGS"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "BOOKMARKS"));
    }
}
