package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The chat screen: a typed message is sent into the conversation; a blank one is not. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private ActivityController<ChatActivity> screen;

    @Test
    public void aTypedMessageJoinsTheConversationAndABlankOneDoesNot() {
        ChatActivity chat = open("  See you at the gate  ");
        EditText input = chat.findViewById(R.id.edit_chat_input);
        ViewGroup conversation = chat.findViewById(R.id.layout_chat_messages);
        assertNotNull(conversation);

        assertEquals("", input.getText().toString()); // sent: the box is emptied
        input.setText("   ");
        chat.findViewById(R.id.btn_chat_send).performClick();

        assertEquals(1, conversation.getChildCount());
        assertEquals("See you at the gate", ((TextView) conversation.getChildAt(0)).getText().toString());
        assertEquals("mine, on the right", Gravity.RIGHT, ((TextView) conversation.getChildAt(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("   ", input.getText().toString());
        for (int i = 1; i <= 30; i++) {
            input.setText("Reply " + i);
            chat.findViewById(R.id.btn_chat_send).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the newest message is scrolled into view", conversation.getChildAt(30).getGlobalVisibleRect(new Rect()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the typed text takes its real lines
    public void aLongTypedAnswerLeavesTheConversationInView() {
        ChatActivity chat = open("See you at the gate");
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            answer.append("and then we walk on to the lake ");
        }
        ((EditText) chat.findViewById(R.id.edit_chat_input)).setText(answer);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup conversation = chat.findViewById(R.id.layout_chat_messages);
        assertTrue("the message answered still shows", conversation.getChildAt(0).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theConversationStaysWhenThePhoneIsTurned() {
        open("See you at the gate");
        Screens.turnSideways(screen);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup conversation = screen.get().findViewById(R.id.layout_chat_messages);
        assertEquals(1, conversation.getChildCount());
        assertEquals("See you at the gate", ((TextView) conversation.getChildAt(0)).getText().toString());
    }

    /** Opens the chat and sends the message typed. */
    private ChatActivity open(String typed) {
        screen = Robolectric.buildActivity(ChatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ChatActivity chat = screen.get();
        ((EditText) chat.findViewById(R.id.edit_chat_input)).setText(typed);
        chat.findViewById(R.id.btn_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }
}
