/*
 * Edits the home screen's channels through the category dialog and checks the result in three
 * places. The tab strip's texts, the pager's current page and news, and the server's channel list
 * for the visitor must all agree. tap and close work on the dialog most recently shown and idle
 * the main looper around each step, so layout, clicks and delayed work run before the asserts.
 */
package com.welvolio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.NewsItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelTest extends AppTestCase {

    private static void tap(int grid, int position) {
        // Idles first so the dialog's grid has laid out its children before a child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView view = ShadowDialog.getLatestDialog().findViewById(grid);
        view.performItemClick(view.getChildAt(position), position, position);
    }

    private static void close() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Advances the main looper clock by 100 ms so work posted with that delay after closing
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Adding 本地 (city mode): its tab and page follow 100 ms after the dialog closes, its news under the
     *  city tip open on a tap, the server holds it, a restart keeps it. */
    @Test
    public void addedChannelBecomesATab() throws Exception {
        final MainActivity home = startHome(new Intent());
        // The server keys a visitor's channel list by this value, which is derived from the device
        // code.
        final String visitor = AppServer.visitorKey(((AppContext) home.getApplication()).getDeviceCode());
        home.findViewById(R.id.icon_category).performClick();
        // Position 4 of the other-channels grid is 本地, as the strip's texts after closing show.
        tap(R.id.category_other_grid, 4);
        close();
        assertEquals("推荐\n热点\n科技\n财经\n本地\n", texts(home.findViewById(R.id.category_strip)));
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.category_strip)).getChildAt(0)).getChildAt(4).performClick();
        final ListView list = newsList(home, 4).getRefreshableView();
        waitFor(() -> ids(list).startsWith("97,98,99,"));
        assertTrue(texts(list).contains("点击选择城市"));
        for (int row : new int[] {1, 3}) {
            // The list position is row + 1 and the opened news has id 96 + row. Row 1 taps
            // position 2 and expects 97, the first id listed, and row 3 taps position 4 and
            // expects 99.
            list.performItemClick(list.getChildAt(row + 1), row + 1, row + 1);
            assertEquals(96 + row, ((NewsItem) shadowOf(home).getNextStartedActivity().getSerializableExtra("news")).getId());
        }
        // The channel list is saved on the server with 本地 last, stored as -1.
        waitFor(() -> server.myChannels.get(visitor).equals(Arrays.asList(1, 2, 3, 4, -1)));

        com.welvolio.app.util.HttpHelper.cookieStore.clear(); // a cold start keeps no session
        MainActivity later = startHome(new Intent());
        assertEquals("推荐\n热点\n科技\n财经\n本地\n", texts(later.findViewById(R.id.category_strip)));
    }

    /** Removing another channel keeps the current tab current, with its own news. */
    @Test
    public void currentTabStaysCurrent() throws Exception {
        final MainActivity home = startHome(new Intent());
        final String visitor = AppServer.visitorKey(((AppContext) home.getApplication()).getDeviceCode());
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.category_strip)).getChildAt(0)).getChildAt(2).performClick();
        home.findViewById(R.id.icon_category).performClick();
        // Removes position 0 of my channels, 推荐, which sits before the current tab.
        tap(R.id.category_my_grid, 0);
        close();
        assertEquals("热点\n科技\n财经\n", texts(home.findViewById(R.id.category_strip)));
        // 科技 moves from index 2 to index 1, and the pager follows it there.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals("科技", home.categoryTabStrip.getCurrentName());
        waitFor(() -> ids(newsList(home, 1).getRefreshableView()).startsWith("25,26,"));
        waitFor(() -> server.myChannels.get(visitor).equals(Arrays.asList(2, 3, 4)));
    }
}
