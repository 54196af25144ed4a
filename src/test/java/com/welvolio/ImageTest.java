/*
 * Robolectric tests of the full-screen picture viewer: opening it through the details page's
 * JavaScript bridge, saving a picture to external storage, and retrying a failed load. The first
 * test compares the saved file byte for byte with what the stub server returns for the same URL.
 * The second goes offline to force the error view, then back online to check that a tap reloads
 * the picture.
 */
package com.welvolio;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import stubserver.AppServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageTest extends AppTestCase {

    // Tap the second of three pictures: the viewer opens at 2/3, saves that picture, and a swipe moves on.
    @Test
    public void openSaveAndSwipe() throws Exception {
        DetailsActivity details = start(DetailsActivity.class, new Intent().putExtra("news", news(62)));
        // URLs of article 62's pictures; openImage gets them as one comma-joined string with a
        // trailing comma, plus the URL of the tapped picture.
        String base = AppServer.BASE + "Image/62_";
        details.new ImageJsBridge(details.getApplicationContext())
                .openImage(base + "0.png," + base + "1.png," + base + "2.png,", base + "1.png");
        // The bridge starts the viewer from the application context, so the next started intent is
        // read from the application's shadow.
        ImageShowActivity show = start(ImageShowActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View root = show.getWindow().getDecorView();
        assertEquals("2/3", text(root, R.id.page_number));
        show.findViewById(R.id.download).performClick();
        waitFor(() -> lastToast() != null);
        // The saved path is whatever follows the fixed prefix of the toast text.
        String path = lastToast().replace("下载完成，图片地址：", "");
        String dir = Environment.getExternalStorageDirectory().getPath() + "/tuijian/images/";
        // File names are IMG_ followed by eight digits, an underscore and six digits, under
        // tuijian/images on external storage.
        assertTrue(path, path.matches(dir + "IMG_\\d{8}_\\d{6}\\.jpg"));
        // ISO-8859-1 maps each byte to one char and back unchanged, and the \A delimiter makes
        // next() return the whole stream.
        byte[] served = new Scanner(new URL(base + "1.png").openStream(), "ISO-8859-1").useDelimiter("\\A").next().getBytes("ISO-8859-1");
        assertArrayEquals(served, Files.readAllBytes(new File(path).toPath()));
        ((ViewPager) show.findViewById(R.id.image_pager)).setCurrentItem(2);
        assertEquals("3/3", text(root, R.id.page_number));
    }

    // A picture that failed to load shows the error; a tap on it loads it again.
    @Test
    public void failedPictureRetried() throws Exception {
        offline(true);
        // The viewer takes its picture URLs from the infos extra; a single URL gives page 1/1.
        final ImageShowActivity show = start(ImageShowActivity.class, new Intent()
                .putStringArrayListExtra("infos", new ArrayList<>(Arrays.asList(AppServer.BASE + "Image/63_0.png"))));
        final View error = show.findViewById(R.id.image_page_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("1/1", text(show.getWindow().getDecorView(), R.id.page_number));
        offline(false);
        error.performClick();
        // Right after the tap the loading view is visible, before the picture arrives.
        assertEquals(View.VISIBLE, show.findViewById(R.id.image_page_loading).getVisibility());
        waitFor(() -> show.findViewById(R.id.image_page_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
    }
}
