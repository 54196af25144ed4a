package com.welvolio;

/**
 * Reply of the third-party login that MainActivity replays at start from the kept six-field
 * login_info. On success, rebuilds the category pager as the visitor login's reply does.
 */
class ArticleListReloadCallback extends LoginSuccessCallback {

    ArticleListReloadCallback(MainActivity activity) {
        super(activity);
    }
}
