/*
 * Shows one comment row. It inflates R.layout.item_list_comment into itself, and setdata fills the
 * avatar, name, time, location, like count and message from a UserComment. Each constructor
 * inflates the views first and then binds the shared CommentClickListener to the reply and more
 * buttons, which can only be found after inflation. The presenter from setRecordDetailPresenter
 * and the current comment are kept in package-visible fields next to clickListener.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.presenter.RecordDetailPresenter;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.record.AvatarView;

/** 评论Item*/
public class CommentItemView extends RelativeLayout{
    Context context;

    private AvatarView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private TextView locationView;
    private TextView supportIcon;
    private TextView supportNumView;

    RecordDetailPresenter presenter;
    UserComment comment;
    /**
     * One listener instance serves both buttons. It is created with this view as a field
     * initialiser, which runs before the constructor body.
     */
    View.OnClickListener clickListener =new CommentClickListener(this);



    public void setRecordDetailPresenter(RecordDetailPresenter presenter ){
        this.presenter=presenter;
    }
    public CommentItemView(Context context) {
        super(context);
        initViews(context);
        initExtra();
        bindClickListeners();
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initExtra();
        bindClickListeners();
    }

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initExtra();
        bindClickListeners();
    }


    private void bindClickListeners() {
         // The lookup is done on this view after initViews; before inflation these ids would not
         // be found.
         findViewById(R.id.image_comment_reply).setOnClickListener(clickListener);
         findViewById(R.id.image_comment_more).setOnClickListener(clickListener);
    }

    private void initExtra() {

    }

    /**
     * 初始化控件
     *
     * @param context 应用程序上下文
     */
    private void initViews(Context context) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.item_list_comment, this);
        avatarView=(AvatarView) root.findViewById(R.id.avatarView);
        contentView=(TextView) root.findViewById(R.id.documentview_content);
        supportIcon=(TextView) root.findViewById(R.id.textview_support);
        supportNumView=(TextView) root.findViewById(R.id.textview_support_num);
        nameView=(TextView) root.findViewById(R.id.textview_name);
        locationView=(TextView) root.findViewById(R.id.textView_location);
        timeView=(TextView) root.findViewById(R.id.textView_time);
    }

    public void setdata(UserComment comment){
        this.comment=comment;

         // comment_time goes through Long.valueOf before TimeUtil.formatTimeAgo formats it.
         timeView.setText(TimeUtil.formatTimeAgo(Long.valueOf(comment.comment_time)));
        // Without an address the location row is set to GONE and its previous text is also
        // cleared.
        if(!TextUtils.isEmpty(comment.comment_address)) {
            locationView.setText(comment.comment_address);
            locationView.setVisibility(VISIBLE);
        }else{
            locationView.setText("");
            locationView.setVisibility(GONE);
        }
        avatarView.setAvatar(comment.comment_avatar,""+comment.comment_gender);
        // A like count of zero hides both the icon and the number; any other value is shown
        // through StringUtils.formatCount.
        if(comment.comment_like==0){
            supportIcon.setVisibility(GONE);
            supportNumView.setVisibility(GONE);
        }
        else {
             supportNumView.setText(StringUtils.formatCount(comment.comment_like));
            supportIcon.setVisibility(VISIBLE);
            supportNumView.setVisibility(VISIBLE);
        }

         nameView.setText(StringUtils.limitLength(comment.comment_username,24));
        // The formatted message is written back into the comment, so calling setdata again with
        // the same object formats the already formatted text.
        comment.comment_msg= StringUtils.formatMessage(comment.comment_msg);
        String text_src=StringUtils.limitLength(comment.reply_username,24);
        String text_content;
        // With a reply target the text reads "回复 " + name + " " + message; without one it is just
        // the message.
        if(!TextUtils.isEmpty(text_src))
            text_content ="回复 "+text_src+" "+comment.comment_msg;
        else
            text_content =comment.comment_msg;


        if(!TextUtils.isEmpty(text_src)) {
            SpannableString str1 = new SpannableString(text_content);
            // The coloured span runs from index 2 up to, but not including, name length + 3. For
            // the name "Amy" in "回复 Amy hi" it covers indices 2 to 5: the space before the name
            // and the name itself.
            str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_3D6DB5)), 2, text_src.length() + 2 + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
             contentView.setText(str1);
        }else
             contentView.setText(text_content);
    }
}
