// Stand-in for the Umeng social SDK's UMSocialService (share and sign-in services, not served); plain: sends nothing.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the share text, the per-platform contents and the config; a(Activity, boolean) shows a
 * panel with the text and the platforms, and picking one sends nothing. Authorisation answers
 * (later, on the main thread) as a user who cancels, unless a test has set an account with
 * setTestAccount: then onComplete gets a copy of it.
 */
public class UMSocialService {

    /** What c() gives: the sign-in handlers and the platforms of the share panel. */
    public static class Config {
        public final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();
        public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

        public void a(UMSsoHandler handler) {
            handlers.add(handler);
        }

        public void a(SHARE_MEDIA... platforms) {
            this.platforms.clear();
            this.platforms.addAll(Arrays.asList(platforms));
        }
    }

    private static Bundle testAccount;
    private final Config config = new Config();
    public final List<BaseShareContent> contents = new ArrayList<BaseShareContent>();
    public String shareText;

    /** For tests: the account every later authorisation returns (keys as in UMAuthListener); null = the user cancels. */
    public static void setTestAccount(Bundle account) {
        testAccount = account;
    }

    public Config c() {
        return config;
    }

    public void a(String text) {
        shareText = text;
    }

    public void a(BaseShareContent content) {
        contents.add(content);
    }

    public void a(Activity activity, boolean forceLogin) {
        String[] names = new String[config.platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = config.platforms.get(i).label;
        }
        new AlertDialog.Builder(activity).setTitle(shareText).setItems(names, null)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void a(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Bundle account = testAccount;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                listener.onCancel(platform);
            } else {
                listener.onComplete(new Bundle(account), platform);
            }
        });
    }
}
