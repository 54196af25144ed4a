/*
 * Sends the text typed in the comment dialog, together with the dialog's header cover, to
 * DetailsActivity.submitComment. If nothing was typed, it shows a prompt instead.
 */
package com.welvolio;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.ToastUtil;

class CommentPublishListener implements View.OnClickListener {

    final CommentDialogOpener opener;

    private final EditText editText;
    private final FrameLayout container;

    CommentPublishListener(CommentDialogOpener opener, EditText text, FrameLayout container) {
        this.opener = opener;
        this.editText = text;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        String content = editText.getEditableText().toString();
        // Empty content never reaches the activity, so no request is made and the dialog stays
        // open for input.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show(opener.activity.context, "请输入评论内容！");
        } else {
            opener.activity.submitComment(content, container);
        }
    }
}
