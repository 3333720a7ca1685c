/*
 * Screen for writing or editing a review of a scenic spot. It reads a ScenicComment and an
 * optional existing Comment from the intent. initData either fills the form from that Comment or
 * asks the presenter to load one, which comes back through setCommnet; both paths go through
 * fillCommentData. fillCommentData builds requestData and shares it with the score, comment and
 * input views. Pictures from the picker are merged into picUris, and submitComment validates
 * requestData before the presenter publishes it with picUris.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.drarinix.zhangtu.view.LimitHeightGridview;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicComentView;
import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicCommentInput;
import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表景区评论
 *
 */
public class PublicScenicCommentActivity extends BaseBackActivity
		implements PoiCommentView {
	@BindView(R.id.toobar_title)
	CngToolBar toobar_title;
	@BindView(R.id.gridlayout_pics)
	LimitHeightGridview gridlayout_pics;// 添加照片
	@BindView(R.id.scenicscoreview)
	ScenicScoreView scenicscoreview;// 计次计分数view
	@BindView(R.id.sceniccommentview)
	ScenicComentView sceniccommentview;// 点评view
	@BindView(R.id.scenicinput)
	ScenicCommentInput scenicinput;// 输入提交

	private PublicPoiCommentPresenter presenter;

	private LoadingDialog2 loadingDialog;

	/**
	 * Target of the review. Its name becomes the toolbar subtitle, and its scenicid and poiid are
	 * copied into requestData on every validation.
	 */
	private ScenicComment scenicComment;
	private Comment comment;
	/**
	 * Form state shared by the three input views through setData. It is created anew by each
	 * fillCommentData call, so it exists only after a Comment was passed in or delivered through
	 * setCommnet.
	 */
	ScenicCommentRequestData requestData;
	PicAdapter picAdapter;

	/**
	 * Pictures shown in the grid and sent on publish. Some are built from the existing comment's
	 * pics, with picId set; others are returned by the photo picker.
	 */
	List<PicUri> picUris;
	private Unbinder unbinder;

	/**
	 * Logged-out users get the login screen instead, so starting the screen through this method
	 * requires a login.
	 */
	public static void luanch(Context context, ScenicComment viewCommentData, Comment comment) {
		if (AppContext.isLogin()) {
			Intent intent = new Intent(context, PublicScenicCommentActivity
					.class);
			intent.putExtra("scenicComment", viewCommentData);
			intent.putExtra("comment", comment);
			context.startActivity(intent);
		} else {
			AppContext.launchLogin(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publiccomment_scenic);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CacheManager.remove("mycomment"); // the earlier review still due would reach the unbound form
		unbinder.unbind();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent
			data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 10001 replaces currentPic: if it is set, it is removed from picUris, and when
		// isNetUri is true its picId is added to requestData.del_pic. The returned photos are then
		// appended; with no currentPic they are only added.
		if (requestCode == 10001 &&
				resultCode == RESULT_OK) {
			if (currentPic != null) {
				if (currentPic.isNetUri()) {
					requestData.del_pic.add(currentPic.picId);
				}
				picUris.remove(currentPic);
			}
			List<Photo> photos = (List<Photo>) data.getSerializableExtra
					("pics");
			addPhotos(photos);
		} else if (requestCode == ScenicComentView.tagRequestCode &&
				resultCode == RESULT_OK) {
			// The tag picker's result replaces the tags shown by the comment view.
			ArrayList tags = data.getParcelableArrayListExtra("tags");
			sceniccommentview.setTags(tags);
		}
	}

	@Override
	protected void initView() {
		unbinder = ButterKnife.bind(this);
		loadingDialog = new LoadingDialog2(this);
	}

	@Override
	protected void initData() {
		picUris = new ArrayList<>();
		presenter = new PublicPoiCommentPresenter(this);
		scenicComment = (ScenicComment) getIntent().getSerializableExtra
				("scenicComment");
		// The subtitle is set only when a name exists; otherwise the toolbar keeps its default.
		if (scenicComment != null && !TextUtils.isEmpty(scenicComment.name)) {
			toobar_title.setSubTitle(scenicComment.name);
		}
		picAdapter = new PicAdapter();
		gridlayout_pics.setAdapter(picAdapter);
		// A passed-in Comment skips the load; otherwise the presenter loads one for scenicComment.
		comment = (Comment) getIntent().getSerializableExtra("comment");
		if (comment != null) {
			fillCommentData();
		} else {
			presenter.loadComment(scenicComment);
		}
	}


	private void fillCommentData() {
		// A fresh requestData is built on every call, so a later setCommnet discards the earlier
		// form state. When there is no commentId, the views get a blank request.
		requestData = new ScenicCommentRequestData();
		if (comment != null && !TextUtils.isEmpty(comment.commentId)) {
			requestData.dpid = comment.commentId;
			requestData.content = comment.commentMsg;
			requestData.scenic_id = comment.commentScenicId;
			requestData.poi_id = comment.commentPoiId;
			requestData.option1 = comment.commentOption1;
			requestData.option2 = comment.commentOption2;
			requestData.option3 = comment.commentOption3;
			requestData.option4 = comment.commentOption4;
			requestData.option5 = comment.commentOption5;
			// The total score passes through MatchDegreeUtils.convertScore, unlike the options,
			// which are copied unchanged.
			requestData.total_score = MatchDegreeUtils.convertScore(comment
					.commentTotalScore);
			requestData.best_timespan = comment.commentBestTimeSpan;
			// reputation keeps requestData's own default when commentReputation does not parse as
			// an int.
			requestData.reputation = NumberParser.parseIntOrDefault(comment.commentReputation, requestData.reputation);
			requestData.which_day = comment.commentTime;
			requestData.tags = comment.commentTag;
			// Each server picture becomes a PicUri that keeps its picId, so replacing it later can
			// record that id in del_pic.
			if (comment.pics != null && comment.pics.size() > 0) {
				for (Pic pic : comment.pics) {
					PicUri picUri = new PicUri(pic.picUrl);
					picUri.picId = pic.picId;
					picUris.add(picUri);
				}
			}
			picAdapter.setPicList(picUris);
		}
		scenicscoreview.setData(requestData);
		sceniccommentview.setData(requestData);
		scenicinput.setData(requestData);
	}

	@Override
	protected void setListener() {
		toobar_title.setLeftListener(new PublicScenicCommentLeftListener(this));
		picAdapter.setPicListener(new PublicScenicCommentPicListener(this));
		toobar_title.setRightListener(new PublicScenicCommentRightListener(this));
		scenicinput.setOnEditSendListtener(new PublicScenicCommentSendListener(this));
	}

	/**
	 * Login is checked again at submit time. When logged out, the login screen opens and nothing
	 * is published.
	 */
	final void submitComment() {
		if (AppContext.isLogin()) {
			if (validateInput()) {
				presenter.publishComment(requestData, picUris);
			}
		} else {
			AppContext.launchLogin((Activity) getUIContext());
		}
	}

	/**
	 * Copies the typed text and the scenic and poi ids into requestData before checking, so those
	 * values are stored even when validation fails. The checks run in order: checkScenicOption,
	 * then non-empty content, then at least 12 characters. For example, an 11-character text shows
	 * the length toast and returns false. A failed option check shows no toast here.
	 */
	private boolean validateInput() {
		boolean result = false;
		requestData.content = scenicinput.getContent();
		requestData.scenic_id = scenicComment.scenicid;
		requestData.poi_id = scenicComment.poiid;
		boolean scoreresult = requestData.checkScenicOption();
		if (scoreresult) {
			if (TextUtils.isEmpty(requestData.content)) {
				ToastUtils.showToast("请输入评论内容...", 3);
			} else {
				if (requestData.content.length() < 12) {
					ToastUtils.showToast("点评内容不低于12个字符...",
							3);
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Picture to be replaced by the next result from request 10001; onActivityResult reads it.
	 */
	PicUri currentPic;

	/**
	 * Null photos are skipped. A null or empty list still refreshes the grid with the current
	 * picUris.
	 */
	private void addPhotos(List<Photo> photos) {
		if (picUris == null) {
			picUris = new ArrayList<PicUri>();
		}
		if (photos != null && photos.size() >= 1) {
			for (Photo photo : photos) {
				if (photo != null) {
					picUris.add(photo.uri);
				}
			}
		}
		picAdapter.setPicList(picUris);
	}

	@Override
	public void finshSelf(boolean result) {
		finish(result);
	}

	@Override
	public void setCommnet(Comment comment) {
		this.comment = comment;
		fillCommentData();
	}


	@Override
	public void showToastMessage(String msg, int length) {
		ToastUtils.showToast(msg, length);
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public void showLoaddingDialog() {
		// The isFinishing check keeps the dialog from being shown or dismissed while the activity
		// is closing.
		if (loadingDialog != null && !loadingDialog.isShowing() &&
				!this.isFinishing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoaddingDialog() {
		if (loadingDialog != null && loadingDialog
				.isShowing() && !this.isFinishing()) {
			loadingDialog.dismiss();
		}
	}
}
