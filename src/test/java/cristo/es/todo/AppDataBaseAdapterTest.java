package cristo.es.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataBaseAdapterTest {

    private final AppDataBaseAdapter store = new AppDataBaseAdapter(RuntimeEnvironment.getApplication()).open();

    @Test
    public void settingsAreReplacedByKeyReadAndDeleted() {
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("database.db").exists());
        assertNull(store.getSinlgeSetting("theme"));
        store.insertSetting("theme", "dark");
        store.insertSetting("theme", "light");
        assertEquals("light", store.getSinlgeSetting("theme"));
        assertEquals(1, DatabaseUtils.queryNumEntries(store.db, "SETTINGS"));
        assertEquals(1, store.deleteSetting("theme"));
        assertNull(store.getSinlgeSetting("theme"));
    }

    @Test
    public void bookmarksAreReplacedByUrlUpdatedAndDeleted() {
        String url = "https://www.podcasthub.example/blog";
        store.insertBookmark(url, "Blog", new byte[]{1, 2});
        store.insertBookmark(url, "The blog", null);
        store.insertBookmark("https://www.podcasthub.example/", "Home", null);
        assertEquals("The blog", store.getSinlgeBookmark(url));
        assertEquals(2, DatabaseUtils.queryNumEntries(store.db, "BOOKMARKS"));
        store.updateEntry(url, "Blog posts");
        assertEquals("Blog posts", store.getSinlgeBookmark(url));
        assertEquals("Home", store.getSinlgeBookmark("https://www.podcasthub.example/"));
        assertEquals(1, store.deleteBookmark(url));
        assertNull(store.getSinlgeBookmark(url));
    }
}
