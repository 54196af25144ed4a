// Stand-in for the Umeng feedback SDK's FeedbackFragment (a remote service, not served); plain: keeps the messages on the device.
package com.umeng.fb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field, a send button and the messages sent so far in the conversation, kept in the
 * SharedPreferences file "feedback" under the conversation id. Nothing leaves the device.
 */
public class FeedbackFragment extends Fragment {

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        final SharedPreferences prefs = context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
        final String key = String.valueOf(getArguments().getString("conversation_id"));
        final EditText input = new EditText(context);
        input.setHint("请输入您的意见");
        Button send = new Button(context);
        send.setText("发送");
        final TextView sent = new TextView(context);
        sent.setText(prefs.getString(key, ""));
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.length() > 0) {
                String all = prefs.getString(key, "");
                all = all.length() == 0 ? text : all + "\n" + text;
                prefs.edit().putString(key, all).commit();
                sent.setText(all);
                input.setText("");
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(send);
        layout.addView(sent);
        return layout;
    }
}
