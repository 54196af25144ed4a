package com.welvolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvolio.app.bean.CategoryDao;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.util.HttpHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, which is started once on 127.0.0.1 and
 * reached through the JVM proxy settings, as the app's host would reach its server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static AppServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // One app process per test: singletons kept from an earlier test's application go.
        HttpHelper.cookieStore.clear();
        java.lang.reflect.Field instanceField = CategoryDao.class.getDeclaredField("instance");
        instanceField.setAccessible(true);
        instanceField.set(null, null);
    }

    /** Runs the main looper until the condition holds: the app's HTTP replies arrive there. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("condition not met in time");
    }

    /** A user registered on the server from elsewhere (code, then finishRegister); named "u" + mobile. */
    protected static void signUp(String mobile, String password) throws Exception {
        post("Register/getVerifyCode", "mobile=" + mobile);
        post("Register/finishRegister", "name=u" + mobile + "&mobile=" + mobile + "&password=" + password
                + "&avatar_file=&verified_code=" + server.lastCode(mobile));
    }

    private static void post(String action, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppServer.BASE + action).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        c.getInputStream().close();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The article as the server hands it to a list (for a "news" extra). */
    protected static NewsItem news(int id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppServer.BASE + "Article/getArticleInfo").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("article_id=" + id).getBytes("UTF-8"));
        return NewsResponse.fromJson(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getData().get(0);
    }

    /** Cuts the app off the server (the proxy points at a closed port), or joins it again. */
    protected static void offline(boolean off) throws Exception {
        int port = server.port();
        if (off) {
            ServerSocket closed = new ServerSocket(0);
            port = closed.getLocalPort();
            closed.close();
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Sets the account the social sign-in stand-in returns (reset it with setTestAccount(null)). */
    protected static void socialAccount(String uid, String name) {
        android.os.Bundle account = new android.os.Bundle();
        account.putString("uid", uid);
        account.putString("access_token", "token-" + uid);
        account.putString("screen_name", name);
        account.putString("profile_image_url", "");
        account.putString("gender", "男");
        com.umeng.socialize.controller.UMSocialService.setTestAccount(account);
    }

    /** Starts the home screen and waits until the server's reply at its start (visitor login or channel list) rebuilt its pager. */
    protected static MainActivity startHome(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).create();
        final Object first = controller.get().pagerAdapter;
        final MainActivity home = controller.start().postCreate(null).resume().visible().get();
        waitFor(() -> home.pagerAdapter != first);
        return home;
    }

    /** The home screen's page k (its pager tags each page with its position). */
    protected static com.welvolio.app.account.NewsFragment homePage(MainActivity home, int k) {
        return (com.welvolio.app.account.NewsFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + k);
    }

    /** The pull-to-refresh news list of the home screen's page k. */
    protected static com.handmark.pulltorefresh.library.PullToRefreshHeadListView newsList(MainActivity home, int k) {
        return homePage(home, k).getView().findViewById(R.id.listview);
    }

    /** The ids of the news in a list's rows (between its header and footer rows), each followed by a comma. */
    protected static String ids(android.widget.ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.append(((NewsItem) list.getItemAtPosition(i)).getId()).append(',');
        }
        return out.toString();
    }

    /** A gallery app: content://gallery/PATH is one picture row whose _data is PATH (a query naming no
     * columns gets _id, title, _data in that order); content://gallery/none has no row. */
    public static class Gallery extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            if (columns == null) columns = new String[]{"_id", "title", "_data"};
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = "_data".equals(columns[i]) ? uri.getPath() : "1";
            if (!"/none".equals(uri.getPath())) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    /** Picks from the gallery on the dialog just shown, first a row-less URI, then a new 400x200 picture. */
    protected static void pickFromGallery(Activity host, Runnable openDialog) throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        java.io.File file = java.io.File.createTempFile("picked", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        for (String uri : new String[]{"content://gallery/none", "content://gallery" + file.getAbsolutePath()}) {
            openDialog.run();
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 从相册选择
            shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.parse(uri)));
        }
    }

    /** The width of the picture an ImageView shows. */
    protected static int shownWidth(View image) {
        return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    /** All visible texts under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
