/*
 * Shows a full-width comment dialog anchored to the bottom of the screen, with the comment_diolog
 * layout as its content. The layout's text field, publish button and header cover are looked up in
 * the inflated view. They are handed to CommentPublishListener, so a tap on publish goes on to
 * DetailsActivity.submitComment.
 */
package com.welvolio;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Opens a comment dialog at the bottom of the screen. Each click builds a new dialog and stores it
 * in activity.commentDialog.
 */
class CommentDialogOpener implements View.OnClickListener {

    final DetailsActivity activity;

    CommentDialogOpener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentDialog = new AlertDialog.Builder(activity.context).create();
        View view = LayoutInflater.from(activity.context).inflate(R.layout.comment_diolog, null);
        EditText edit = new EditText(activity.context);
        activity.commentDialog.setView(edit);
        activity.commentDialog.show();
        activity.commentDialog.getWindow().setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width with WRAP_CONTENT height stretches the dialog across the screen and
        // keeps it only as tall as its content.
        activity.commentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.commentDialog.getWindow().setContentView(view);
        // Asks for the soft keyboard to show as the window opens, so the user can start typing at
        // once.
        activity.commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        EditText text = (EditText) view.findViewById(R.id.ss_share_text);
        TextView publishBtn = (TextView) view.findViewById(R.id.publish_btn);
        // The cover is handed on unchanged to the listener, which passes it to submitComment with
        // the typed text.
        final FrameLayout container = (FrameLayout) view.findViewById(R.id.ss_header_cover);
        publishBtn.setOnClickListener(new CommentPublishListener(this, text, container));
    }
}
