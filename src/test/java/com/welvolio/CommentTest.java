/*
 * Posts comments from the article screen and reads them on the comment screen against the local
 * server. write opens the comment dialog, types, publishes and returns the dialog, so a caller can
 * see whether it closed (success) or stayed open (refused). The server's comments map is seeded or
 * read directly to check what was stored. The offline helper points the app's proxy at a closed
 * port to make a load fail before retrying.
 */
package com.welvolio;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends AppTestCase {

    private static Dialog write(DetailsActivity a, String text) {
        a.findViewById(R.id.action_write_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ss_share_text)).setText(text);
        dialog.findViewById(R.id.publish_btn).performClick();
        return dialog;
    }

    // Post a comment: the count goes up and the comment list shows it under 新评论, after the older ones; a pull-up ends at once.
    @Test
    public void postAndList() throws Exception {
        // One older comment is seeded before the article opens, so its count starts at 1.
        AppServer.Comment old = new AppServer.Comment();
        old.content = "旧的评论";
        old.username = "老读者";
        old.avatar = "";
        // Three days earlier: 3 × 24 × 3600 × 1000 = 259,200,000 ms.
        old.time = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        // A mutable list, because the server appends the posted comment at index 1.
        server.comments.put(58, new java.util.ArrayList<>(java.util.Collections.singletonList(old)));
        final DetailsActivity a = start(DetailsActivity.class, new Intent().putExtra("news", news(58)));
        assertEquals("1", a.commentCountView.getText().toString());
        final Dialog dialog = write(a, "写得好");
        // The dialog closes only after the server has accepted the comment.
        waitFor(() -> !dialog.isShowing());
        assertEquals("2", a.commentCountView.getText().toString());
        assertEquals("写得好", server.comments.get(58).get(1).content);

        a.findViewById(R.id.action_comment).performClick();
        final CommentActivity c = start(CommentActivity.class, shadowOf(a).getNextStartedActivity());
        waitFor(() -> c.commentAdapter != null);
        String shown = texts(c.getWindow().getDecorView());
        // (?s) lets .* cross line ends, so only the order of the texts is checked: the older
        // section and its comment come first, then 新评论 with the visitor's comment. The shown text
        // is the failure message.
        assertTrue(shown, shown.matches("(?s).*原有评论\n老读者\n.*旧的评论\n新评论\n游客\n.*写得好\n.*"));

        c.refreshListView.setRefreshing(false);
        // The refresh callback is called directly, and the list must not be left refreshing.
        c.onRefresh(c.refreshListView);
        assertFalse(c.refreshListView.isRefreshing());
    }

    // Empty text is refused and sends nothing; the server's refusal shows; no comments show the empty view; a failed load is retried.
    @Test
    public void emptyTextEmptyListAndRetry() throws Exception {
        DetailsActivity a = start(DetailsActivity.class, new Intent().putExtra("news", news(59)));
        Dialog dialog = write(a, "");
        assertEquals("请输入评论内容！", lastToast());
        assertTrue(dialog.isShowing());
        // Idles the looper once, so a request sent by mistake would have reached the server before
        // the check.
        waitFor(() -> true);
        assertTrue(server.comments.get(59).isEmpty());
        com.welvolio.app.bean.NewsItem gone = news(59);
        gone.setId(9999); // an article the server no longer has
        Dialog refused = write(start(DetailsActivity.class, new Intent().putExtra("news", gone)), "还在吗");
        waitFor(() -> "文章不存在".equals(lastToast()));
        // A refused post keeps the dialog open with its text.
        assertTrue(refused.isShowing());

        offline(true);
        final CommentActivity c = start(CommentActivity.class, new Intent().putExtra("news_id", "59"));
        // Waits until a toast other than the earlier one has shown, which means the failed load
        // has been reported.
        waitFor(() -> !"请输入评论内容！".equals(lastToast()));
        assertEquals(View.VISIBLE, c.altView.getVisibility());
        offline(false);
        c.findViewById(R.id.retry).performClick();
        // Article 59 has no comments, so after a successful retry the empty view shows in place of
        // the error view.
        waitFor(() -> c.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.altView.getVisibility());
    }
}
