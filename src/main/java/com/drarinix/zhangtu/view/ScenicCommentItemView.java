/*
 * Renders one user comment. It shows a header (relative time, an optional "来自" address, the name
 * cut to 24 characters, the avatar), the body text, an optional related POI name and up to three
 * square pictures, plus a "有用" counter and a more button. bindComment stores the comment that
 * onClick and refreshUsefulState read later, so it must run before any click is handled. Tapping
 * "有用" writes the like flag through LikeUtil and then, for a logged-in user, refreshes the icon
 * and count. Tapping more opens CommentMoreActionDialog, or sends a guest to login.
 */
package com.drarinix.zhangtu.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.presenter.ScenicCommentPresenter;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScenicCommentItemView extends RelativeLayout implements View.OnClickListener {
    Context context;
    private AvatarView avatarView;
    private TextView nameText;
    private TextView locationText;
    private TextView contentText;
    private TextView timeText;
    private LinearLayout usefulContainer;
    private TextView usefulText;
    private LinearLayout poiContainer;
    private LinearLayout picsContainer;

    private SimpleDraweeView picView1;
    private SimpleDraweeView picView2;
    private SimpleDraweeView picView3;
    private TextView poiText;
    private CommentMoreActionDialog actionHelper;
    ScenicCommentPresenter listPresenter;
    private UserComment comment;
    private ImageView lineImage;

    public void setScenicCommentListPresenter(ScenicCommentPresenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    /**
     * Every constructor runs initView first, because initImageViews and initListeners use the
     * views and the dialog that initView assigns.
     */
    public ScenicCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initImageViews();
        initListeners();
    }

    public ScenicCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initImageViews();
        initListeners();
    }

    public ScenicCommentItemView(Context context) {
        super(context);
        initView(context);
        initImageViews();
        initListeners();
    }

    private ImageView moreImage;
    private ImageView usefulImage;

    /**
     * This view handles taps on the more button and the useful container itself; the dialog's menu
     * events go to a CommentMenuListener that holds this view.
     */
    private void initListeners() {
        moreImage.setOnClickListener(this);
        usefulContainer.setOnClickListener(this);
        actionHelper.setListener(new CommentMenuListener(this));
    }

    /**
     * Each picture gets its own progress hierarchy and a 1:1 aspect ratio, matching the square
     * size that loadPicture requests.
     */
    private void initImageViews() {
        picView1.setHierarchy(ImageLoader.createProgressHierarchy());
        picView2.setHierarchy(ImageLoader.createProgressHierarchy());
        picView3.setHierarchy(ImageLoader.createProgressHierarchy());
        picView3.setAspectRatio(1);
        picView2.setAspectRatio(1);
        picView1.setAspectRatio(1);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_sceniccomment, this);
        //1 头像
        avatarView = view.findViewById(R.id.avatarView);
        //3 更多设置按钮
        moreImage = view.findViewById(R.id.image_comment_more);
        //5 评论文本
        contentText = view.findViewById(R.id.documentview_content);
        //6 姓名
        nameText = view.findViewById(R.id.textview_name);
        //7 来自 地址
        locationText = view.findViewById(R.id.textView_location);
        //8 评论时间
        timeText = view.findViewById(R.id.textView_time);
        //9 有用评论容器&&计数
        usefulContainer = view.findViewById(R.id.linear_comment_used);
        //10 有用评论计数文本
        usefulText = view.findViewById(R.id.textview_comment_used);
        //11 关联POI 容器
        poiContainer = view.findViewById(R.id.linearlayout_poi);
        //评论图片容器
        picsContainer = view.findViewById(R.id.linearlayout_comment_pics);

        picView1 = view.findViewById(R.id.draweeview_comment_pic1);
        picView2 = view.findViewById(R.id.draweeview_comment_pic2);
        picView3 = view.findViewById(R.id.draweeview_comment_pic3);
        // Created once per item view and reused for every comment bound to it later.
        actionHelper = new CommentMoreActionDialog(context);
        poiText = view.findViewById(R.id.textview_poi);

        lineImage = view.findViewById(R.id.imageview_line);
        usefulImage = view.findViewById(R.id.imageview_comment_used);
    }

    /**
     * isFromMyHome alone decides whether the more button shows; the header and content are filled
     * from the comment stored first.
     */
    public void bindComment(UserComment comment, boolean isFromMyHome) {
        this.comment = comment;
        bindHeader();
        bindContent();
        if (isFromMyHome) {
            moreImage.setVisibility(VISIBLE);
        } else {
            moreImage.setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLineVisible(int visible) {
        lineImage.setVisibility(visible);
    }

    private void bindContent() {
        // false only draws the icon and count from the stored like state and leaves comment_like
        // unchanged.
        refreshUsefulState(false);
        contentText.setText(StringUtils.formatText(comment.comment_msg));
        if (comment.relation_poi != null && !TextUtils.isEmpty(comment.relation_poi.poi_name)) {
            poiText.setText(comment.relation_poi.poi_name);
            poiContainer.setVisibility(VISIBLE);
        } else {
            poiContainer.setVisibility(GONE);
        }
        // Three pictures fill all slots and two hide the third. Any other non-empty size, one or
        // more than three, shows only the first picture. Null or empty hides the whole row.
        if (comment.pics != null && comment.pics.size() > 0) {
            if (comment.pics.size() == 3) {
                picView1.setVisibility(VISIBLE);
                picView2.setVisibility(VISIBLE);
                picView3.setVisibility(VISIBLE);
                loadPicture(comment.pics.get(0).picUrl, picView1);
                loadPicture(comment.pics.get(1).picUrl, picView2);
                loadPicture(comment.pics.get(2).picUrl, picView3);
            } else if (comment.pics.size() == 2) {
                picView1.setVisibility(VISIBLE);
                picView2.setVisibility(VISIBLE);
                picView3.setVisibility(GONE);
                loadPicture(comment.pics.get(0).picUrl, picView1);
                loadPicture(comment.pics.get(1).picUrl, picView2);
            } else {
                picView1.setVisibility(VISIBLE);
                picView2.setVisibility(GONE);
                picView3.setVisibility(GONE);
                loadPicture(comment.pics.get(0).picUrl, picView1);
            }
            picsContainer.setVisibility(VISIBLE);
        } else {
            picsContainer.setVisibility(GONE);
        }


    }

    /**
     * With requestPost true, the count moves by one toward the new liked state. It must run after
     * LikeUtil.setLiked so it reads the updated state. Uses the same 12 as onClick and My reviews.
     */
    private void refreshUsefulState(boolean requestPost) {
        if (LikeUtil.isLiked(context, 12, comment.comment_id)) {
            usefulImage.setSelected(true);
            if (requestPost) {
                comment.comment_like += 1;
            }
        } else {
            usefulImage.setSelected(false);
            if (requestPost) {
                comment.comment_like -= 1;
            }
        }
        // A count of 0 shows the bare label; any other value, negative included, goes through
        // StringUtils.formatCount inside parentheses.
        if (comment.comment_like != 0) {
            usefulText.setText("有用(" + StringUtils.formatCount(comment.comment_like) + ")");
        } else {
            usefulText.setText("有用");
        }

    }


    /**
     * Requests an 85 dp square variant through getRequestImageUrl (255 px at density 3) and loads
     * it without further resizing.
     */
    public void loadPicture(String url, SimpleDraweeView view) {
        int width = (int) DisplayUtil.dpToPx(context, 85);
        int height = (int) DisplayUtil.dpToPx(context, 85);
        url = AppContext.getRequestImageUrl(url, width, height);
        ImageLoader.loadImageNoResize(view, Uri.parse(url));
    }

    // 这里同时包括头像
    private void bindHeader() {
        timeText.setText(TimeUtil.formatTimeAgo(comment.comment_time));
        // A null or empty address clears the text and hides the field, so a rebound view does not
        // keep the previous comment's address.
        if (!TextUtils.isEmpty(comment.comment_address)) {
            locationText.setText("来自 " + comment.comment_address);
            locationText.setVisibility(VISIBLE);
        } else {
            locationText.setText("");
            locationText.setVisibility(GONE);
        }
        nameText.setText(StringUtils.truncate(comment.comment_username, 24));
        // Concatenating with "" passes the gender in its string form.
        avatarView.setAvatar(comment.comment_avatar, comment.comment_gender + "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_comment_more:
                if (AppContext.isLogin()) {
                    actionHelper.showForComment(comment);
                } else {
                    // Casts the context to Activity, which throws ClassCastException if the view
                    // was built with any other Context.
                    AppContext.launchLogin((Activity) context);
                }
                break;
            case R.id.linear_comment_used:
                // An unselected icon passes 0 and a selected one passes 1 as the last argument to
                // LikeUtil.setLiked.
                if (!usefulImage.isSelected()) {
                    LikeUtil.setLiked((Activity) context, 12, comment.comment_id, 0);
                } else {
                    LikeUtil.setLiked((Activity) context, 12, comment.comment_id, 1);
                }
                // A guest was sent to the login screen and marked nothing.
                if (AppContext.isLogin()) {
                    refreshUsefulState(true);
                }
                break;
            default:
                break;
        }
    }


}
