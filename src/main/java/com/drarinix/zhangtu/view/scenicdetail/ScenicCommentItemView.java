/*
 * Shows one user comment on a scenic spot or point of interest as a list row, and routes taps on
 * it. A constructor inflates item_list_sceniccomment into this layout and binds its views. It then
 * sets divider and location visibility, creates the more-actions dialog and wires the click
 * listeners to it. bindComment stores a Comment and fills the author, time, score, duration,
 * useful count, text, tags, pictures and location from it. onClick and the dialog callbacks read
 * that stored comment: delete and report go to the ScenicCommentOperPresenter, while edit and
 * navigation start activities directly.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.PublicPoiCommentActivity;
import com.drarinix.zhangtu.activity.PublicScenicCommentActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.event.RecommendEvent;
import com.drarinix.zhangtu.mvp.presenter.ScenicCommentOperPresenter;
import com.drarinix.zhangtu.utils.DurationFormat;
import com.drarinix.zhangtu.utils.FavStore;
import com.drarinix.zhangtu.utils.MatchDegreeUtils;
import com.drarinix.zhangtu.utils.RecommendHelper;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.AdaptiveRatingBar;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;
import com.drarinix.zhangtu.view.NinePicsGroupLayout;
import com.drarinix.zhangtu.view.ScenicCommentMoreActionDialog;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.hwangjr.rxbus.RxBus;

public class ScenicCommentItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Used for resources, the dialog and starting activities. onClick casts it to Activity for the
     * avatar, more, and useful taps, so those need the view built with an Activity context.
     */
    private Context context;

    @BindView(R.id.avatarView)
    AvatarView avatarView;
    @BindView(R.id.textView_time)
    TextView textView_time;
    @BindView(R.id.textview_name)
    TextView textview_name;
    @BindView(R.id.ratingbar_score)
    AdaptiveRatingBar ratingbar_score;
    @BindView(R.id.textview_costtime)
    TextView textview_costtime;
    /**
     * Bound to the documentview_content id, which does not match the field name.
     */
    @BindView(R.id.documentview_content)
    TextView textview_content;
    @BindView(R.id.flowlayout_tags)
    FlowLayoutWithMore flowlayout_tags;
    @BindView(R.id.picgrouplayout_comment)
    NinePicsGroupLayout picgrouplayout_comment;
    @BindView(R.id.layout_location)
    LinearLayout layout_location;
    @BindView(R.id.linearlayout_content)
    LinearLayout linearlayout_content;
    @BindView(R.id.textView_location)
    TextView textView_location;
    @BindView(R.id.linear_comment_used)
    LinearLayout linear_comment_used;
    @BindView(R.id.linearlayout_score)
    LinearLayout linearlayout_score;
    @BindView(R.id.imageview_comment_used)
    ImageView imageview_comment_used;
    @BindView(R.id.textview_comment_used)
    TextView textview_comment_used;
    @BindView(R.id.image_comment_more)
    ImageView image_comment_more;
    @BindView(R.id.view_divider)
    View view_divider;

    /**
     * Set by bindComment and read by every click path and by the edit callback. It stays null
     * until the first bind.
     */
    private Comment comment;

    /**
     * One dialog per row, created in initView and shown for whichever comment is bound when the
     * more button is tapped.
     */
    private ScenicCommentMoreActionDialog moreActionDialog;

    /**
     * Read when the dialog callback fires, so it may be set after construction. Delete and report
     * do nothing while it is null.
     */
    ScenicCommentOperPresenter scenicCommentOperPresenter;

    public void setScenicCommentOperPresenter(ScenicCommentOperPresenter presenter) {
        this.scenicCommentOperPresenter = presenter;
    }

    /**
     * Order matters: initView binds the views and creates moreActionDialog, and setListeners then
     * uses both. Swapping the calls would throw NullPointerException.
     */
    public ScenicCommentItemView(Context context, boolean showDivider, boolean showLocation) {
        super(context);
        initView(context, showDivider, showLocation);
        initExtras();
        setListeners();
    }


    /**
     * The XML constructors pass false twice, so views from layout files always start with the
     * divider and the location row hidden.
     */
    public ScenicCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, false, false);
        initExtras();
        setListeners();
    }

    public ScenicCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, false, false);
        initExtras();
        setListeners();
    }

    private void setListeners() {
        avatarView.setOnClickListener(this);
        layout_location.setOnClickListener(this);
        image_comment_more.setOnClickListener(this);
        linear_comment_used.setOnClickListener(this);

        // The dialog hands each callback the comment it was shown for, which is the comment bound
        // when the more button was tapped.
        moreActionDialog.setActionListener(new ScenicCommentMoreActionDialog.OnCommentActionListener() {
            @Override
            public void onDelete(Comment comment) {
                if (scenicCommentOperPresenter != null) {
                    scenicCommentOperPresenter.deleCellComment(comment);
                }
            }

            @Override
            public void onReport(Comment comment) {
                if (scenicCommentOperPresenter != null) {
                    scenicCommentOperPresenter.reportComment(comment);
                }
            }

            @Override
            public void onEdit(Comment comment) {
                // Opens the user's own comment again in the comment screen of its scenic or poi.
                ScenicComment scenicComment = new ScenicComment();
                scenicComment.scenicid = comment.commentScenicId;
                scenicComment.poiid = comment.commentPoiId;
                scenicComment.name = comment.commentPlaceName;
                // A null or empty poi id marks a scenic comment and opens the scenic comment
                // screen. Any non-empty poi id opens the poi screen.
                if (TextUtils.isEmpty(comment.commentPoiId)) {
                    PublicScenicCommentActivity.luanch(context, scenicComment, comment);
                } else {
                    PublicPoiCommentActivity.luanch(context, scenicComment, comment);
                }
            }
        });

    }

    private void initExtras() {
    }

    private void initView(Context context, boolean showDivider, boolean showLocation) {
        this.context = context;
        // Inflating with this as the root attaches the layout and returns this, so binding the
        // result fills this view's own fields.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_list_sceniccomment, this));
        setBackgroundColor(this.context.getResources().getColor(R.color.color_message_bk));
        setOrientation(LinearLayout.VERTICAL);
        if (showDivider) {
            view_divider.setVisibility(View.VISIBLE);
        } else {
            view_divider.setVisibility(View.GONE);
        }
        if (showLocation) {
            layout_location.setVisibility(View.VISIBLE);
        } else {
            layout_location.setVisibility(View.GONE);
        }

        // Created after the layout exists. setListeners, called next by every constructor,
        // attaches its action listener.
        moreActionDialog = new ScenicCommentMoreActionDialog(this.context);
    }

    /**
     * Call this on each reuse of a row. Every visibility it touches is set both ways, so nothing
     * from the previous comment stays visible by accident.
     */
    public void bindComment(Comment comment, boolean showMoreButton) {
        this.comment = comment;
        bindAuthor();
        bindDetails();

        if (showMoreButton) {
            image_comment_more.setVisibility(View.VISIBLE);
        } else {
            image_comment_more.setVisibility(View.GONE);
        }
    }

    private void bindAuthor() {
        avatarView.setAvatar(comment.commentAvatar, comment.commentGender);
        // The name is passed through StringUtils.limitLength with 24 as the limit.
        textview_name.setText(StringUtils.limitLength(comment.commentUsername, 24));
    }

    private void bindDetails() {
        textView_time.setText(DurationFormat.formatTime(Long.valueOf(comment.commentCtime)));

        // The score row is hidden when the score is empty or exactly "0". A value such as "0.0"
        // passes this test and shows a zero rating.
        if (!TextUtils.isEmpty(comment.commentTotalScore) &&
                !"0".equals(comment.commentTotalScore)) {
            float star = MatchDegreeUtils.parseFloat(comment.commentTotalScore);
            // The parsed score is halved for the bar; for example, "8" parses to 8.0 and shows a
            // rating of 4.0.
            ratingbar_score.setRating(star / 2);
            linearlayout_score.setVisibility(View.VISIBLE);
        } else {
            linearlayout_score.setVisibility(View.GONE);
        }

        // 0 means no duration. Any other value, negative ones included, is formatted and shown
        // after the label.
        if (comment.commentBestTimeSpan != 0) {
            textview_costtime.setText("游玩时长：" + DurationFormat.formatDuration(comment.commentBestTimeSpan));
            textview_costtime.setVisibility(View.VISIBLE);
        } else {
            textview_costtime.setVisibility(View.GONE);
        }

        bindUsefulState();

        textview_content.setText(StringUtils.formatText(comment.commentMsg));

        flowlayout_tags.removeAllViews(); // setTagsWithLayout leaves a reused row's tags when this comment has none
        flowlayout_tags.setTagsWithLayout(comment.commentTag, R.layout.tag_gray);
        picgrouplayout_comment.setPics(comment.pics);

        // The province and place name are joined with a dot, so "A" and "B" give "A.B". With no
        // province, only the place name is shown.
        if (!TextUtils.isEmpty(comment.commentProvince)) {
            textView_location.setText(comment.commentProvince + "." + comment.commentPlaceName);
        } else {
            textView_location.setText(comment.commentPlaceName);
        }
    }

    private void bindUsefulState() {
        // The icon is selected when FavStore holds this comment id under key "12", the same key
        // that onClick passes to RecommendHelper and RecommendEvent.
        if (FavStore.contains(context, comment.commentId, "12")) {
            imageview_comment_used.setSelected(true);
        } else {
            imageview_comment_used.setSelected(false);
        }

        // A count above zero is shown in brackets after the label, formatted by
        // StringUtils.formatCount. Zero or a negative count shows the bare label.
        if (comment.commentLike > 0) {
            textview_comment_used.setText("有用(" + StringUtils.formatCount(comment.commentLike) + ")");
        } else {
            textview_comment_used.setText("有用");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarView:
                // Tapping your own avatar does nothing. Any other author's avatar opens that
                // person's profile.
                if (!UserManager.getInstance().getUserId().equals(comment.commentUid)) {
                    PersonalOtherActivity.luanch((Activity) context, comment.commentUid, comment.commentUsername);
                }
                break;
            case R.id.image_comment_more:
                // The more menu needs a login. Without one, the tap opens the login screen instead
                // of the dialog.
                if (AppContext.isLogin()) {
                    moreActionDialog.showForComment(comment);
                } else {
                    AppContext.launchLogin((Activity) context);
                }
                break;
            case R.id.layout_location:
                // commentType 0 opens the scenic detail page by scenic id. Every other type opens
                // the poi detail page by poi id.
                if (comment.commentType == 0) {
                    Scenic scenic = new Scenic();
                    scenic.scenic_id = comment.commentScenicId;
                    ScenicDetailActivity.luanch(context, scenic);
                } else {
                    Poi poi = new Poi();
                    poi.poi_id = comment.commentPoiId;
                    PoiDetailActivity.luanch(context, poi);
                }
                break;
            case R.id.linear_comment_used:
                // An unselected icon sends 0 and a selected icon sends 1, so the tap toggles from
                // the state shown at the last bind. This method does not change the icon or the
                // count itself; they change only when bindComment runs again.
                if (!imageview_comment_used.isSelected()) {
                    RecommendHelper.recommend((Activity) context, "12", comment.commentId, 0);
                } else {
                    RecommendHelper.recommend((Activity) context, "12", comment.commentId, 1);
                }
                // The recommend call has already been made either way. The event is posted only
                // when a user id is present.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    RxBus.get().post(new RecommendEvent("12", comment.commentId));
                }
                break;
        }
    }
}
