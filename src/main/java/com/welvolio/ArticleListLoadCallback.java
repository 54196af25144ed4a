package com.welvolio;

/**
 * Reply of the phone login that MainActivity replays at start from the kept two-field
 * login_info. On success, rebuilds the category pager as the visitor login's reply does.
 */
class ArticleListLoadCallback extends LoginSuccessCallback {

    ArticleListLoadCallback(MainActivity activity) {
        super(activity);
    }
}
