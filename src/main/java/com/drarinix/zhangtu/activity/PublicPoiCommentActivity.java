/*
 * Screen for writing or editing a review of a scenic spot or POI, covering scores, tags, text and
 * pictures. initData reads a ScenicComment and an optional Comment from the intent; with a Comment
 * it fills the form at once, and otherwise it asks the presenter to load one and binds it when
 * setCommnet is called. The form state lives in one ScenicCommentRequestData that is shared with
 * the score, comment and input views, and picUris holds the pictures shown by PicAdapter.
 * Submitting checks login, then validates, then hands the request data and pictures to
 * PublicPoiCommentPresenter.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.core.net.CacheManager;
import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.lib.server.zhangtu.bean.Pic;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PicAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;
import com.drarinix.zhangtu.mvp.presenter.PublicPoiCommentPresenter;
import com.drarinix.zhangtu.mvp.view.PoiCommentView;
import com.drarinix.zhangtu.utils.MatchDegreeUtils;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.scenicandpoicomment.PoiScoreView;
import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicComentView;
import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicCommentInput;

import java.util.ArrayList;
import java.util.List;

public class PublicPoiCommentActivity extends BaseBackActivity implements PoiCommentView {

    /**
     * These fields are filled by ButterKnife.bind in initView and nulled by the unbinder in
     * onDestroy.
     */
    @BindView(R.id.toobar_title)
    CngToolBar toobar_title;
    @BindView(R.id.gridlayout_pics)
    GridView gridlayout_pics;
    @BindView(R.id.poiscoreview)
    PoiScoreView poiscoreview;
    @BindView(R.id.sceniccommentview)
    ScenicComentView sceniccommentview;
    @BindView(R.id.scenicinput)
    ScenicCommentInput scenicinput;
    private ScenicComment scenicComment;
    private Comment comment;

    private LoadingDialog2 loadingDialog;
    private Unbinder unbinder;

    PicAdapter picAdapter;
    List<PicUri> picUris;

    /**
     * This stays null until bindRequestData runs, and submitComment does nothing while it is null.
     */
    ScenicCommentRequestData requestData;

    private PublicPoiCommentPresenter presenter;

    public static void luanch(Context context, ScenicComment scenicComment, Comment comment) {
        // Without a login the form is not opened, and the login screen starts instead.
        if (AppContext.isLogin()) {
            Intent intent = new Intent(context, PublicPoiCommentActivity.class);
            intent.putExtra("scenicComment", scenicComment);
            intent.putExtra("comment", comment);
            context.startActivity(intent);
        } else {
            AppContext.launchLogin(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publiccomment_poi);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheManager.remove("mycomment"); // the earlier review still due would reach the unbound form
        // This nulls the bound view fields, so nothing may use them after onDestroy.
        unbinder.unbind();
    }

    PicUri currentPic;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 获取选择的相片回调
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // When currentPic is set, it is taken out of the list before the picks are appended; a
            // network picture's id is also added to del_pic so the request carries it for
            // deletion.
            if (currentPic != null) {
                if (currentPic.isNetUri()) { // 网络图片
                    requestData.del_pic.add(currentPic.picId);
                }
                picUris.remove(currentPic);
            }
            addPhotos((List<Photo>) data.getSerializableExtra("pics"));
        }else
        if (requestCode == ScenicComentView.tagRequestCode  && resultCode == RESULT_OK){ //标签选择回调

            ArrayList currentTagLists = data.getParcelableArrayListExtra("tags");

            sceniccommentview.setTags(currentTagLists);
        }
    }

    private void addPhotos(List<Photo> photos) {
        // The list is created here if initData has not run yet.
        if (picUris == null) {
            picUris = new ArrayList<>();
        }
        // A null or empty pick adds nothing but still refreshes the adapter; picks [a, null, b]
        // grow the list by two.
        if (photos != null && photos.size() >= 1) {
            for (Photo photo : photos) {
                if (photo != null) {
                    picUris.add(photo.uri);
                }
            }
        }
        picAdapter.setData(picUris);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    protected void initData() {
        // picUris and picAdapter must exist before bindRequestData, which appends to the list and
        // hands it to the adapter.
        picUris = new ArrayList<>();
        presenter = new PublicPoiCommentPresenter(this);
        scenicComment = (ScenicComment)getIntent().getSerializableExtra("scenicComment");
        if (scenicComment!=null && !TextUtils.isEmpty(scenicComment.name)){
            toobar_title.setSubTitle(scenicComment.name);
        }
        picAdapter = new PicAdapter();
        gridlayout_pics.setAdapter(picAdapter);
        comment = (Comment) getIntent().getSerializableExtra("comment");
        // A passed Comment means an existing review is being edited; otherwise
        // presenter.loadComment is asked with the ScenicComment, and the form is bound once
        // setCommnet delivers a comment.
        if (comment != null) {
            bindRequestData();
        } else {
            presenter.loadComment(scenicComment);
        }
    }

    private void bindRequestData() {
        // Each call makes a fresh object, and the three views below all get this same instance.
        requestData = new ScenicCommentRequestData();
        if (comment != null) {
            requestData.dpid = comment.commentId;
            requestData.content = comment.commentMsg;
            requestData.scenic_id = comment.commentScenicId;
            requestData.poi_id = comment.commentPoiId;
            requestData.option1 = comment.commentOption1;
            requestData.option2 = comment.commentOption2;
            requestData.option3 = comment.commentOption3;
            requestData.option4 = comment.commentOption4;
            requestData.option5 = comment.commentOption5;
            // The total score goes through MatchDegreeUtils.convertScore; reputation keeps the
            // object's default when the text does not parse as an int.
            requestData.total_score = MatchDegreeUtils.convertScore(comment.commentTotalScore);
            requestData.best_timespan = comment.commentBestTimeSpan;
            requestData.reputation = NumberParser.parseIntOrDefault(comment.commentReputation, requestData.reputation);
            requestData.which_day = comment.commentTime;
            requestData.tags = comment.commentTag;
            // Existing pictures become PicUri entries that carry their picId, which
            // onActivityResult uses to queue deletions.
            if (comment.pics != null && comment.pics.size() > 0) {
                for (Pic pic : comment.pics) {
                    PicUri picUri = new PicUri(pic.picUrl);
                    picUri.picId = pic.picId;
                    picUris.add(picUri);
                }
            }
            picAdapter.setData(picUris);
        }
        // The views are bound even when comment is null, so they work on the object's defaults.
        poiscoreview.setData(requestData);
        sceniccommentview.setData(requestData);
        scenicinput.setData(requestData);
    }

    @Override
    protected void setListener() {
        toobar_title.setLeftListener(new PublicCommentBackListener(this));
        picAdapter.setOnPicListener(new PicAddListener(this));
        toobar_title.setRightListener(new PublicCommentRightListener(this));
        scenicinput.setOnEditSendListtener(new CommentSendListener(this));
    }

    final void submitComment() {
        if (AppContext.isLogin()) {
            // Before any comment has been bound, requestData is null and the tap does nothing.
            if (requestData != null && validateComment()) {
                presenter.publishComment(requestData, picUris);
            }
        } else {
            // getUIContext returns this activity, so the cast holds.
            AppContext.launchLogin((Activity) getUIContext());
        }
    }

    /**
     * The typed text and the scenic and POI ids are copied onto the request before checking, so
     * scenicComment must be non-null here.
     */
    private boolean validateComment() {
        boolean result = false;
        requestData.content = scenicinput.getContent();
        requestData.scenic_id = scenicComment.scenicid;
        requestData.poi_id = scenicComment.poiid;

        // When checkPoiScore fails, false is returned without a text message from this method;
        // otherwise the text must be non-empty and at least 12 characters long, so 11 characters
        // are rejected and 12 pass.
        if (requestData.checkPoiScore()) {
            if (TextUtils.isEmpty(requestData.content)) {
                ToastUtils.showToast("请输入评论内容...", 3);
            } else if (requestData.content.length() < 12) {
                ToastUtils.showToast("点评内容不低于12个字符...", 3);
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void finshSelf(boolean bSuccess) {
        // Both values end in the same parent finish, because neither this class nor
        // BaseBackActivity adds any steps to finish().
        finish(bSuccess);
    }

    @Override
    public void setCommnet(Comment comment) {
        // The loaded comment is bound into a new request object, which replaces the views' data.
        this.comment = comment;
        bindRequestData();
    }

    @Override
    public void showToastMessage(String text, int length) {
        ToastUtils.showToast(text, length);
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // The guards keep the dialog from being shown twice or on an activity that is finishing.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoaddingDialog() {
        // Dismissing is skipped when the dialog is not showing or the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }
}
