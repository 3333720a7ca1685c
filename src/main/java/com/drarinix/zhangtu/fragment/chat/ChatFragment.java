package com.drarinix.zhangtu.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen of ChatActivity: the conversation so far and an input row. A sent text becomes a
 * ChatMsg (SEND, MSG) and a right-aligned row; received messages go in on the left.
 */
public class ChatFragment extends AbsFragment {

    ScrollView scrollView;
    LinearLayout messageContainer;
    EditText inputEdit;
    private View sendButton;

    final List<ChatMsg> messages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept through a turn of the phone, so the rebuilt view shows the conversation so far.
        setRetainInstance(true);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    protected void initView(View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_chat);
        messageContainer = (LinearLayout) rootView.findViewById(R.id.layout_chat_messages);
        inputEdit = (EditText) rootView.findViewById(R.id.edit_chat_input);
        sendButton = rootView.findViewById(R.id.btn_chat_send);
    }

    @Override
    protected void initData(View rootView) {
        // A rebuilt view shows the messages kept from before.
        for (ChatMsg msg : messages) {
            addRow(msg);
        }
    }

    @Override
    protected void setListener(View rootView) {
        sendButton.setOnClickListener(new ChatSendClickListener(this));
    }

    @Override
    protected void releaseViews() {
    }

    /**
     * Blank input is not sent. The input is cleared after sending.
     */
    final void sendInput() {
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ChatMsg msg = new ChatMsg();
        msg.from = ChatMsg.From.SEND;
        msg.type = ChatMsg.Type.MSG;
        msg.msg = text;
        msg.time = System.currentTimeMillis();
        addMessage(msg);
        inputEdit.setText("");
    }

    public void addMessage(ChatMsg msg) {
        messages.add(msg);
        if (messageContainer != null) {
            addRow(msg);
        }
    }

    private void addRow(ChatMsg msg) {
        TextView row = new TextView(getActivity());
        row.setText(msg.msg);
        int padding = getResources().getDimensionPixelSize(R.dimen.chat_padding);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(msg.from == ChatMsg.From.SEND ? Gravity.RIGHT : Gravity.LEFT);
        messageContainer.addView(row, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollView.post(new ChatScrollRunnable(this));
    }
}
