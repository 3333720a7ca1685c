package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat screen: a typed message is sent into the conversation; a blank one is not. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void aTypedMessageJoinsTheConversationAndABlankOneDoesNot() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = chat.findViewById(R.id.edit_chat_input);
        ViewGroup conversation = chat.findViewById(R.id.layout_chat_messages);
        assertNotNull(conversation);

        input.setText("  See you at the gate  ");
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertEquals("", input.getText().toString()); // sent: the box is emptied
        input.setText("   ");
        chat.findViewById(R.id.btn_chat_send).performClick();

        assertEquals(1, conversation.getChildCount());
        assertEquals("See you at the gate", ((TextView) conversation.getChildAt(0)).getText().toString());
        assertEquals("   ", input.getText().toString());
    }
}
