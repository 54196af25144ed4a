/*
 * Opens articles on the details screen against the local server. The tests check voting,
 * favourites, font size, page-load retry and related articles. The digg count, the vote and the
 * favourite state are checked both on the screen and in the server's maps, including from a second
 * screen opened before the vote. WebViewClient callbacks are called directly to simulate page
 * start, error and finish.
 */
package com.welvolio;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.welvolio.app.bean.NewsItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsTest extends AppTestCase {

    // Open an article, digg it once, a second digg or a bury is refused, also on a screen opened before; reopened, the server's count and vote show.
    @Test
    public void readAndDigg() throws Exception {
        // Fetched before the vote, so its counts are the ones from before the digg. It is reused
        // below to open a screen with outdated data.
        NewsItem stale = news(55);
        final DetailsActivity a = start(DetailsActivity.class, new Intent().putExtra("news", news(55)));
        final DetailsActivity other = start(DetailsActivity.class, new Intent().putExtra("news", news(55)));
        View root = a.getWindow().getDecorView();
        // The web view loads the article's own URL.
        assertEquals(stale.getUrl(), shadowOf((WebView) a.findViewById(R.id.details_webview)).getLastLoadedUrl());
        assertEquals("文章详情", text(root, R.id.title));
        assertEquals(View.GONE, a.commentCountView.getVisibility());
        int digg = stale.getDiggCount(), bury = stale.getBuryCount();
        assertEquals(String.valueOf(digg), text(root, R.id.detail_digg_text));
        root.findViewById(R.id.detail_digg).performClick();
        waitFor(() -> a.diggText.isSelected());
        assertEquals(String.valueOf(digg + 1), text(root, R.id.detail_digg_text));
        // A second digg and a bury on the same screen are refused with a toast. The server's
        // counts stay at digg + 1 and the old bury count.
        root.findViewById(R.id.detail_digg).performClick();
        root.findViewById(R.id.detail_bury).performClick();
        assertEquals("您已经顶过了！", lastToast());
        assertEquals(digg + 1, server.articles.get(55).diggCount);
        assertEquals(bury, server.articles.get(55).buryCount);
        other.findViewById(R.id.detail_bury).performClick(); // opened before the digg: the server refuses
        waitFor(() -> "您已经投过票了".equals(lastToast()));
        assertFalse(other.buryText.isSelected());

        // Opened with the outdated item, yet it shows digg + 1 and the vote as selected, so these
        // come from the server and not from the extra.
        final DetailsActivity b = start(DetailsActivity.class, new Intent().putExtra("news", stale));
        waitFor(() -> b.diggText.isSelected());
        assertEquals(String.valueOf(digg + 1), text(b.getWindow().getDecorView(), R.id.detail_digg_text));
    }

    // A second favourite tap toggles back, on the server and on the icon.
    @Test
    public void favouriteTogglesBack() throws Exception {
        final DetailsActivity a = start(DetailsActivity.class, new Intent().putExtra("news", news(56)));
        a.findViewById(R.id.favor_layout).performClick();
        waitFor(() -> a.favorIcon.isSelected());
        assertEquals("收藏成功", lastToast());
        // Searches every user's favourites, since the key the server files this user under is not
        // needed here.
        assertTrue(server.favourites.values().stream().anyMatch(f -> f.containsKey(56)));
        a.findViewById(R.id.favor_layout).performClick();
        waitFor(() -> !a.favorIcon.isSelected());
        assertEquals("取消收藏成功", lastToast());
        assertFalse(server.favourites.values().stream().anyMatch(f -> f.containsKey(56)));
    }

    // A font size chosen in the "more" sheet is kept for a related article; a failed page load can be retried, its related rows listed once.
    @Test
    public void fontSizeKeptAndRetry() throws Exception {
        final DetailsActivity a = start(DetailsActivity.class, new Intent().putExtra("news", news(57)));
        WebView web = a.findViewById(R.id.details_webview);
        // The right-hand title text opens the "more" sheet with the font sizes.
        a.findViewById(R.id.right_text).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        final ListView sizes = sheet.findViewById(R.id.detail_more_title_lv);
        // Waits until the list has laid out its four rows.
        waitFor(() -> sizes.getChildCount() == 4);
        sizes.getChildAt(2).performClick();
        // Row 2 sets the page's text zoom to 150.
        assertEquals(150, web.getSettings().getTextZoom());
        sheet.findViewById(R.id.cancel_btn).performClick();
        assertFalse(sheet.isShowing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client's callbacks are called in the order a failed load would raise them: start,
        // error, finish. Finishing after the error shows the error view.
        client.onPageStarted(web, a.news.getUrl(), null);
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", a.news.getUrl());
        client.onPageFinished(web, a.news.getUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.alt_view).getVisibility());
        a.findViewById(R.id.retry).performClick();
        // The retry button reloads the same article URL.
        assertEquals(a.news.getUrl(), shadowOf(web).getLastLoadedUrl());

        waitFor(() -> a.relatedLayout.getVisibility() == View.VISIBLE);
        final View first = a.relatedNews.getChildAt(0);
        client.onPageFinished(web, a.news.getUrl()); // the retried page loads: its related rows replace the earlier ones
        waitFor(() -> a.relatedNews.getChildAt(0) != first);
        // Three rows, not twice as many, so a second page finish replaces the related rows and
        // does not add to them.
        assertEquals(3, a.relatedNews.getChildCount());
        a.relatedNews.getChildAt(0).performClick();
        DetailsActivity next = start(DetailsActivity.class, shadowOf(a).getNextStartedActivity());
        // An article opened from a related row keeps the chosen text zoom of 150.
        assertEquals(150, ((WebView) next.findViewById(R.id.details_webview)).getSettings().getTextZoom());
    }
}
