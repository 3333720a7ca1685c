/*
 * A TextView that renders one UserComment as the author name, an optional reply target and the
 * message, with the names colored by highlightColor. Style is set once during construction;
 * setCommentText builds the text and its color spans.
 */
package com.drarinix.zhangtu.view.record;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.utils.StringUtils;

public class RecordCommentTextView extends TextView {

    private Context context;
    private int highlightColor = 0xFF4090DB;

    public RecordCommentTextView(Context context) {
        super(context);
        initView(context);
    }

    public RecordCommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordCommentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setTextColor(getResources().getColor(R.color.color_text_8b8b8b));
        setTextSize(12);
        // Text size 12 in scaled pixels, the TextView default unit, with line height 1.2 times
        // normal.
        setLineSpacing(0f, 1.2f);
    }

    public void setCommentText(UserComment comment) {
        // A null comment leaves the current text unchanged.
        if (null != comment) {
            String user = comment.comment_username;
            String rUid = comment.reply_uid;
            String rUserName = comment.reply_username;

            // The message is formatted in place, so the passed comment object itself is changed.
            comment.comment_msg = StringUtils.format(comment.comment_msg);

            StringBuilder content = new StringBuilder();
            // A reply_uid of "0" counts as no reply target, the same as an empty one.
            if (!TextUtils.isEmpty(rUid) && !"0".equals(rUid)) {// 回复评论的用户不为空,显示XX 回复 XXX格式的评论内容
                content.append(user)
                        .append(" 回复 ")
                        .append(rUserName)
                        .append("：").append(comment.comment_msg);

                SpannableString spannableString = new SpannableString(
                        content.toString());

                // 变换颜色,前景色
                // 评论者
                spannableString.setSpan(new ForegroundColorSpan(
                                highlightColor), 0, user.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 被回复用户
                spannableString.setSpan(new ForegroundColorSpan(
                        highlightColor), (user + " 回复 ").length(), (user
                        + " 回复 ").length()
                        + rUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableString);
            } else {
                // Only the author's name, from 0 to its length, is colored; the colon and message
                // keep the base color.
                content.append(user + "：").append(comment.comment_msg);
                SpannableString spannableString = new SpannableString(content.toString());
                spannableString.setSpan(new ForegroundColorSpan(
                        highlightColor), 0, user.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableString);
            }
        }
    }
}
