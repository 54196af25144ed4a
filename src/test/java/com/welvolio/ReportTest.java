/*
 * Robolectric tests of reporting an article from its details screen. The open helper taps report
 * on the details screen of an article and starts the report screen from the intent that tap sent.
 * The options list has four rows, and only one is checked at a time. The last row, 留言, takes free
 * text that is sent in place of a reason, and the server records the reasons per article id in
 * order.
 */
package com.welvolio;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppTestCase {

    private static ReportActivity open(int id) throws Exception {
        DetailsActivity details = start(DetailsActivity.class, new Intent().putExtra("news", news(id)));
        details.findViewById(R.id.report_layout).performClick();
        return start(ReportActivity.class, shadowOf(details).getNextStartedActivity());
    }

    // Report an article twice with different reasons: one reason checked at a time; the server holds both.
    @Test
    public void reportTwice() throws Exception {
        final ReportActivity r = open(60);
        assertEquals("过时重复\n广告色情\n内容质量差\n留言\n", texts(r.optionsLayout));
        // Clicking row 1 and then row 0 leaves only row 0 selected.
        r.optionsLayout.getChildAt(1).performClick();
        r.optionsLayout.getChildAt(0).performClick();
        assertTrue(r.optionsLayout.getChildAt(0).findViewById(R.id.check_btn).isSelected());
        assertFalse(r.optionsLayout.getChildAt(1).findViewById(R.id.check_btn).isSelected());
        r.findViewById(R.id.right_text).performClick();
        waitFor(r::isFinishing);
        assertEquals("举报成功", lastToast());
        // A second report on the same article is added after the first rather than replacing it.
        final ReportActivity again = open(60);
        again.optionsLayout.getChildAt(2).performClick();
        again.findViewById(R.id.right_text).performClick();
        waitFor(again::isFinishing);
        assertEquals(Arrays.asList("过时重复", "内容质量差"), server.reports.get(60));
    }

    // 留言 needs text, which is sent as the reason; with no reason checked nothing is sent.
    @Test
    public void messageRules() throws Exception {
        final ReportActivity r = open(61);
        // With no reason checked, the submit is refused with a toast.
        r.findViewById(R.id.right_text).performClick();
        assertEquals("请选择举报理由！", lastToast());
        r.optionsLayout.getChildAt(3).performClick();
        r.findViewById(R.id.right_text).performClick();
        assertEquals("留言内容不能为空！", lastToast());
        waitFor(() -> true);
        // Nothing has reached the server for article 61, and the screen stays open.
        assertNull(server.reports.get(61));
        assertFalse(r.isFinishing());
        r.contentEdit.setText("标题与内容不符");
        r.findViewById(R.id.right_text).performClick();
        waitFor(r::isFinishing);
        // The message text is stored as the reason instead of the 留言 label.
        assertEquals(Arrays.asList("标题与内容不符"), server.reports.get(61));
    }
}
