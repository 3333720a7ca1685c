/*
 * Collects a visitor's review of a public scenic spot and hands it to ScenicCommentPresenterImpl2
 * for upload. The spot arrives as a serialized ScenicComment in the launch intent. initView binds
 * the widgets. initData then uses them to build the presenter, the request object and the photo
 * adapter, and asks for the tag list. setListener needs that adapter, so the base class must call
 * the three in that order. Tags come back through setScenicCommentTag and photos through
 * onActivityResult. submitComment copies the form into requestData before the presenter sends it
 * with picUris, and the tag, message and dialog callbacks are posted to the UI thread.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PicUriAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.RecordTag;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;
import com.drarinix.zhangtu.contract.CommentTagView;
import com.drarinix.zhangtu.presenter.ScenicCommentPresenter2;
import com.drarinix.zhangtu.presenter.ScenicCommentPresenterImpl2;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.DatePicker;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

//发表公共景区点评
public class PublicScenicSendCommentActivity extends BaseBackActivity implements View.OnClickListener, CommentTagView{
	private CngToolBar toolBar;			//标题头
	private RadioGroup commentRadioGroup;	//口碑的单选
	private RadioButton goodRadio, midRadio, badRadio;	//口碑好，口碑中，口碑差
	TextView playTimeView;								//游玩时间
	private EditText expensesEdit;									//人均花费
	FlowLayoutWithMore tagsLayout;											//标签列表
	private TextView addTagView;							//增加标签按钮
	private RelativeLayout addTagLayout;				//增加标签layout
	private EditText addTagEdit;										//增加标签edittext
	EditText contentEdit;				//点评内容edittext
	TextView wordCountView; 					//点评字数
	private GridView picsGrid;							//九宫格图片
	private RatingBar sceneRatingBar; //风景打分
	private RatingBar interestRatingBar; //旅行打分
	
	private InputMethodManager inputManager;			//输入法管理
	private DatePicker datePicker;		//游玩时间选择器
	private Drawable checkedIcon; //单选icon checked
	private Drawable uncheckedIcon;		//单选icon unchecked
	private ScenicCommentPresenter2 commentSubmitter; //提交点评
	
	/**
	 * Spot passed in by luanch; initData reads its name for the toolbar subtitle.
	 */
	private ScenicComment scenicComment;
	LoadingDialog2 selectDialog;
	/**
	 * One instance serves every submit attempt, and fillAndValidate overwrites its fields each
	 * time.
	 */
	ScenicCommentRequestData requestData; //提交的参数

	PicUriAdapter picsAdapter;	//图片列表的adapter
	List<RecordTag> recordTags = new ArrayList<>(); // own tags are added to it when the tags could not come too
	/**
	 * Created lazily by addPhotos, so it stays null until the first pick returns; submitComment
	 * passes it to the presenter as it is.
	 */
	List<PicUri> picUris;//图片列表，PicUri可以同时保存网络url和file path
	/**
	 * Picture that onActivityResult removes from picUris before appending a new pick.
	 */
	PicUri currentPic;
	/**
	 * Stores the spot under "scenicComment", which initData and fillAndValidate both read back;
	 * without that extra, initData fails on scenicComment.name.
	 */
	public static void luanch(Context context, ScenicComment scenicComment){//启动时填充基础信息
		Intent intent = new Intent(context, PublicScenicSendCommentActivity.class);
		intent.putExtra("scenicComment", scenicComment);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendsceniccoment);
	}
	
	
	@Override
	protected void initView() {//初始化界面组件
		toolBar = (CngToolBar) findViewById(R.id.toobar_title);
		commentRadioGroup = (RadioGroup) findViewById(R.id.radio_send_comment);
		goodRadio = (RadioButton) findViewById(R.id.radio_comment_good);
		midRadio = (RadioButton) findViewById(R.id.radio_comment_mid);
		badRadio= (RadioButton) findViewById(R.id.radio_comment_bad);
		playTimeView = (TextView) findViewById(R.id.textview_playtime);
		expensesEdit= (EditText) findViewById(R.id.edittext_expenses);
		tagsLayout = (FlowLayoutWithMore) findViewById(R.id.flowlayout_tags);
		addTagView = (TextView) findViewById(R.id.textview_tag_add);
		addTagLayout = (RelativeLayout) findViewById(R.id.relative_add_tag);
		addTagEdit = (EditText) findViewById(R.id.edittext_add_tag);
		contentEdit = (EditText) findViewById(R.id.edit_comment_content);
		picsGrid = (GridView) findViewById(R.id.gridlayout_pics);
		interestRatingBar = (RatingBar)findViewById(R.id.ratingbar_interest);
		sceneRatingBar = (RatingBar)findViewById(R.id.ratingbar_scenic_send);
		datePicker = new DatePicker(this);
		selectDialog = new LoadingDialog2(this);
		wordCountView = (TextView) findViewById(R.id.textview_num);
	}
	
	//初始化Activity的数据
	@Override 
	protected void initData() {
		scenicComment = (ScenicComment) getIntent().getSerializableExtra("scenicComment");
		toolBar.setSubTitle(scenicComment.name);//设置景区名名称

		requestData = new ScenicCommentRequestData();
		commentSubmitter = new ScenicCommentPresenterImpl2(this);
		// Tags come back through setScenicCommentTag.
		commentSubmitter.loadCommentTags();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// setCompoundDrawables draws a drawable inside its own bounds, so both icons get bounds
		// from their minimum size here; without this, setCheckIcons would show zero-size icons.
		uncheckedIcon =	getResources().getDrawable(R.drawable.image_check_un);
		uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(),uncheckedIcon.getMinimumHeight());//重设图标边界
		checkedIcon = getResources().getDrawable(R.drawable.image_check_green);
		checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(),checkedIcon.getMinimumHeight());//重设图标边界
		
		// The adapter starts empty; addPhotos fills it.
		picsAdapter = new PicUriAdapter();
		picsGrid.setAdapter(picsAdapter);
	}
	
	
	/**
	 * Appends the uri of each non-null photo to picUris and hands the whole list to the adapter. A
	 * null or empty pick still refreshes the grid with what is already there; with two pictures, a
	 * pick of [p, null] leaves three.
	 */
	private void addPhotos(List<Photo> photos) {
		if (picUris == null) {
			picUris = new ArrayList<>();
		}
		if (photos != null && photos.size() >= 1) {
			for (Photo photo : photos) {
				if (photo != null) {
					picUris.add(photo.uri);
				}
			}
		}
		picsAdapter.replacePics(picUris);
		picsAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void setListener() {//设置监听器
		addTagView.setOnClickListener(this);
		findViewById(R.id.relative_playtime).setOnClickListener(this);
		findViewById(R.id.textview_tag_add_Ok).setOnClickListener(this);
		// Each helper listener receives this activity, and the package-visible members here
		// (submitComment, setCheckIcons, contentEdit, wordCountView and others) are reachable from
		// such helpers in this package.
		tagsLayout.setOnTagClickListener(new PublicScenicTagSelectListener(this));
		toolBar.setLeftListener(new FinishActivityClickListener(this));
		toolBar.setRightListener(new SubmitClickListener(this));
		commentRadioGroup.setOnCheckedChangeListener(new ReputationCheckListener(this));//口碑选择
		picsAdapter.setListener(new PhotoGridListener(this));
		contentEdit.setOnEditorActionListener(new EditorNoopListener(this));
		expensesEdit.setOnEditorActionListener(new ImeSubmitListener(this));
		sceneRatingBar.setOnRatingBarChangeListener(new OptionOneRatingListener(this));
		interestRatingBar.setOnRatingBarChangeListener(new OptionTwoRatingListener(this));
		contentEdit.addTextChangedListener(new ContentWatcher(this));//字数监听
	}
	
	//发表点评
	final void submitComment(){
		if(AppContext.isLogin()){
			if(fillAndValidate())//填充表单，并验证
				commentSubmitter.submitComment(requestData, picUris);
		}else{
			AppContext.launchLogin((Activity) this.getUIContext());
		}
	}

	//效验点评输入框的有效性
	private boolean fillAndValidate() {
		boolean isValid = true;
		
		requestData.content = contentEdit.getText().toString().trim();
		String cost = expensesEdit.getText().toString().trim();
		requestData.cost = NumberParser.parseInt(cost);
		
		// Read from the intent again rather than from the field; both come from the same extra.
		ScenicComment scenicComment = (ScenicComment) getIntent().getSerializableExtra("scenicComment");
		requestData.scenic_id = scenicComment.scenicid;
		requestData.poi_id = scenicComment.poiid;
		//加入标签 (afresh on each try, so a refused try leaves none behind)
		requestData.tags_id.clear();
		requestData.tags_name.clear();
		if(recordTags != null && recordTags.size() > 0){
			for(RecordTag tag : recordTags){
				// Only selected tags are sent. A tag with an empty tag_id, like those typed in
				// onClick, goes by name, and any other goes by id, so each selected tag lands in
				// exactly one list.
				if(tag != null && tag.isSelect){
					if(TextUtils.isEmpty(tag.tag_id)){
						requestData.tags_name.add(tag.tag_name);
					}else{
						requestData.tags_id.add(tag.tag_id);
					}
				}
			}
		}
		
		String contentStr = requestData.content;
		// Empty and short content get different toasts; with trimmed length, 11 characters fail
		// and 12 pass.
		if(TextUtils.isEmpty(contentStr)){
			ToastUtil.showByType("请输入评论内容...", 3);
			isValid = false;
		}else if(contentStr.length() < 12){
			ToastUtil.showByType("点评内容不低于12个字符...", 3);
			isValid = false;
		}
		
		return isValid;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 10001 with RESULT_OK is handled; any other result leaves the pictures
		// as they are.
		if (requestCode == 10001 && resultCode == RESULT_OK) {
			// Removing currentPic first lets the new pick replace it, though the new photos go to
			// the end of the list, not to the old position.
			if (currentPic != null) {
				picUris.remove(currentPic);
			}
			List<Photo> photos = data.getParcelableArrayListExtra("pics");
			addPhotos(photos);
		}
	}
	
	/**
	 * Each button gets the checked or unchecked icon from its own flag, so a caller shows a single
	 * check by passing true for one flag only.
	 */
	final void setCheckIcons(boolean goodChosen, boolean midChosen, boolean badChosen) {	//设置口碑按钮的选中效果
		if (goodChosen) 
			goodRadio.setCompoundDrawables(checkedIcon, null, null, null);
		else 
			goodRadio.setCompoundDrawables(uncheckedIcon, null, null, null);
				
		if (midChosen) 
			midRadio.setCompoundDrawables(checkedIcon, null, null, null);
		else 
			midRadio.setCompoundDrawables(uncheckedIcon, null, null, null);
				
		if (badChosen) 
			badRadio.setCompoundDrawables(checkedIcon, null, null, null);
		else 
			badRadio.setCompoundDrawables(uncheckedIcon, null, null, null);
	}

	private void showKeyboard(View edittext){
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard does.
		inputManager.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
	}
	private void hideKeyboard(View edittext){
		// Only the view's window token is used; any view in this window works, which is why the
		// play-time case passes addTagEdit.
		inputManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relative_playtime://显示时间选择器
				hideKeyboard(addTagEdit);//隐藏键盘
				// The picked time comes back through PlayTimeChangeListener, which holds this
				// activity.
				datePicker.show(new PlayTimeChangeListener(this));
				break;
				
			case R.id.textview_tag_add: 	 //显示自定义标签输入框，隐藏增加按钮
				addTagView.setVisibility(View.GONE);
				addTagLayout.setVisibility(View.VISIBLE);
				// Focus comes first because the soft input opens for the focused view.
				addTagEdit.requestFocus(); 
				showKeyboard(addTagEdit);
				break;
				
			case R.id.textview_tag_add_Ok: {  // 添加自定义标签
				// A blank entry after trimming only shows a toast and keeps the input open. A new
				// tag is selected at once with an empty tag_id, so fillAndValidate sends it by
				// name; the whole list is laid out again and the input swaps back to the add
				// button.
				String tag = addTagEdit.getText().toString().trim();
				if (TextUtils.isEmpty(tag)) {
					ToastUtil.showByType("请输入自定义标签...", 3);
				} else {
					RecordTag recordTag = new RecordTag();
					recordTag.isSelect = true;
					recordTag.tag_id = "";
					recordTag.tag_name = tag;
					recordTags.add(recordTag);
					tagsLayout.setTagsWithLayout(recordTags, R.layout.textview_comment_tag);

					addTagEdit.setText("");
					addTagLayout.setVisibility(View.GONE);
					addTagView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
	
	@Override //设置标签列表
	public void setScenicCommentTag(List<RecordTag> recordTags) {  
		// Posted with runOnUiThread so the tags are applied on the UI thread, whatever thread the
		// presenter calls from; the message and dialog callbacks below follow the same pattern.
		this.runOnUiThread(new TagListUpdateTask(this, recordTags));
	}
	@Override //结束activity
	public void finshSelf(boolean isSucc) {
		// Delegates to the base class finish overload with the success flag.
		this.finish(isSucc);
	}
	@Override //显示提示消息
	public void showToastMessage(String message, int isSucc) { 
		this.runOnUiThread(new ShowMessageTask(this,message, isSucc));
	}
	@Override //获取Activity Context
	public Context getUIContext() { 
		return this;
	}

	@Override //显示提交进度对话框
	public void showLoaddingDialog() { 
		this.runOnUiThread(new ShowProgressTask(this));
	}

	@Override //隐藏提交进度对话框
	public void hideLoaddingDialog() {
		this.runOnUiThread(new HideProgressTask(this));
	}
}
