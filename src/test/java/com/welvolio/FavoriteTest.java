/*
 * Robolectric tests of the favourites list and of the about and agreement screens, run against the
 * stub server's favourites map. The first test seeds ten favourites under the visitor's key and
 * adds two more by tapping the favourite control on two details screens. It then checks the list
 * order, loads the next page through the fragment's refresh handler, and checks that an item
 * unfavourited from its details is gone when the list is reopened. Each step waits on server state
 * or list size before asserting, because requests finish asynchronously. The second test compares
 * the about text with the package's version name, and the agreement text with reg.txt from the
 * assets folder.
 */
package com.welvolio;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvolio.app.account.FavoriteFragment;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.NewsItem;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteTest extends AppTestCase {

    /**
     * Unwraps the inner ListView from the pull-to-refresh wrapper, so item positions and the
     * header count can be read.
     */
    private static ListView list(FavoriteActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.favorite_list)).getRefreshableView();
    }

    /**
     * Rows are offset by the header view count, so row 0 is the first favourite rather than a
     * header.
     */
    private static int idAt(ListView list, int row) {
        return ((NewsItem) list.getItemAtPosition(list.getHeaderViewsCount() + row)).getId();
    }

    /** Favourites newest first, more on a pull-up; one unfavourited from its details is gone on reopening. */
    @Test
    public void favouritesListedAndGoneOnceUnfavourited() throws Exception {
        MainActivity main = startHome(new Intent()); // the visitor's session cookie is kept by then
        // The server keys favourites by the visitor key derived from this device's code, which is
        // the same owner the app's requests use.
        String owner = AppServer.visitorKey(((AppContext) main.getApplication()).getDeviceCode());
        LinkedHashMap<Integer, Long> older = new LinkedHashMap<Integer, Long>();
        // Ten older favourites, 87 to 96, each mapped to 0L; the LinkedHashMap keeps them in
        // insertion order.
        for (int id = 87; id <= 96; id++) older.put(id, 0L);
        server.favourites.put(owner, older);
        for (int id : new int[] {74, 73}) {
            start(DetailsActivity.class, new Intent().putExtra("news", news(id))).findViewById(R.id.favor_layout).performClick();
            // Waiting for the server to record each favourite before the next one means 74 is
            // favourited first and 73 last.
            waitFor(() -> server.favourites.get(owner).containsKey(id));
        }
        main.findViewById(R.id.menu_favorite).performClick();
        FavoriteActivity favourites = start(FavoriteActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = list(favourites);
        // The first page holds ten entries, and rows 0 and 2 show the order: 73, 74, then 96
        // downward, so the newest is first.
        waitFor(() -> ids(list).split(",").length == 10);
        assertEquals(73, idAt(list, 0));
        assertEquals(96, idAt(list, 2));

        PullToRefreshListView pull = favourites.findViewById(R.id.favorite_list);
        ((FavoriteFragment) favourites.getSupportFragmentManager().findFragmentById(R.id.favorite_article)).onRefresh(pull);
        waitFor(() -> ids(list).split(",").length == 12);
        assertEquals(87, idAt(list, 11));

        // Clicks the first data row, past the headers, which opens details for 73.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        DetailsActivity details = start(DetailsActivity.class, shadowOf(favourites).getNextStartedActivity());
        assertEquals(73, details.news.getId());
        // Tapping favourite on an item that is already a favourite removes it on the server.
        details.findViewById(R.id.favor_layout).performClick();
        waitFor(() -> !server.favourites.get(owner).containsKey(73));
        // A new favourites screen reloads from the server, so the first page has ten entries
        // again, now headed by 74.
        ListView reopened = list(start(FavoriteActivity.class, new Intent()));
        waitFor(() -> ids(reopened).split(",").length == 10);
        assertEquals(74, idAt(reopened, 0));
    }

    /** About shows "版本 V" and the manifest's version name; the agreement shows reg.txt with CRLF line ends. */
    @Test
    public void aboutAndAgreement() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.menu_about).performClick();
        AboutActivity about = start(AboutActivity.class, shadowOf(main).getNextStartedActivity());
        // The expected text is built from the running package's version name rather than from a
        // fixed string.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本 V" + version, text(about.getWindow().getDecorView(), R.id.vision));

        BindMobileActivity bindScreen = start(BindMobileActivity.class, new Intent());
        bindScreen.findViewById(R.id.user_agreement_link).performClick();
        ClauseActivity clause = start(ClauseActivity.class, shadowOf(bindScreen).getNextStartedActivity());
        StringBuilder expected = new StringBuilder();
        // readAllLines drops line terminators, so each line is re-ended with CRLF; the screen must
        // show exactly this, including a CRLF after the last line.
        for (String line : Files.readAllLines(Paths.get("src/main/assets/reg.txt"))) {
            expected.append(line).append("\r\n");
        }
        assertEquals("推健用户协议", text(clause.getWindow().getDecorView(), R.id.title));
        assertEquals(expected.toString(), text(clause.getWindow().getDecorView(), R.id.service_text));
    }
}
