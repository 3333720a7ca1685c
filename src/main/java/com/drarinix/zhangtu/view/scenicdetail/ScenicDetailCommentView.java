/*
 * Shows the comment section of a spot or point detail page: two gradient score rings, good, mid
 * and bad rings with user counts, and a list of hot comments. A setdata overload fills it,
 * resetting each present ring to zero and recording whether a spot or a point was given. The page
 * then calls updateScrollY while scrolling, and the rings animate once, when the impression area
 * first comes into view. Taps on the more row and the send row go to the PoiEditView presenter
 * with the spot-or-point flag, so setScenicDetailPresenter must be called before either is tapped.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.CommentAdapter;
import com.drarinix.zhangtu.bean.Impression;
import com.drarinix.zhangtu.bean.PoiInfo;
import com.drarinix.zhangtu.bean.ScenicInfo;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.presenter.PoiEditView;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.DonutProgress;
import com.drarinix.zhangtu.view.LimitHeightListview;

import java.util.ArrayList;

public class ScenicDetailCommentView extends LinearLayout implements View.OnClickListener{
	private DonutProgress interestProgress;
	private DonutProgress sceneProgress;
	private DonutProgress goodProgress;
	private DonutProgress midProgress;
	private DonutProgress badProgress;
	private TextView goodText;
	private TextView midText;
	private TextView badText;
	private LimitHeightListview commentList;
	private LinearLayout impressLayout;
	private LinearLayout impressLayout2;
	private RelativeLayout moreLayout;
	private TextView sendText;
	private ImageView lineImage;
	private TextView descText;
	private Context context;
	/**
	 * Keeps the rings from animating more than once per data set; setImpressData clears it and
	 * showImpress sets it before starting the animations.
	 */
	private boolean impressAnimated=false;
	/**
	 * Impression last passed to setImpressData; showImpress reads it later, once the section
	 * scrolls into view.
	 */
	private Impression impression;
	/**
	 * Stays null until setScenicDetailPresenter is called, and onClick uses it without a check.
	 */
	private PoiEditView presenter;
	private CommentAdapter commentAdapter;
	/**
	 * True after the ScenicInfo overload of setdata and false after the PoiInfo one; it selects
	 * the send text and is forwarded to the presenter on click.
	 */
	private boolean isScenic=true;
	
	/**
	 * Each constructor runs initView first because setupViews and setListeners use the fields it
	 * binds.
	 */
	public ScenicDetailCommentView(Context context) {
		super(context);
		initView(context);
		setupViews();
		setListeners();
	}
	
	public ScenicDetailCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setupViews();
		setListeners();
	}
	
	public ScenicDetailCommentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		setupViews();
		setListeners();
	}
	
	public void setScenicDetailPresenter(PoiEditView presenter){
		this.presenter=presenter;
	}

	private void setListeners() {
		moreLayout.setOnClickListener(this);
		findViewById(R.id.linear_send_comment).setOnClickListener(this);
	}

	private void setupViews() {
		interestProgress.setIsGradient(true);
		sceneProgress.setIsGradient(true);
		interestProgress.setColors(new int[]{context.getResources().getColor(R.color.color_comment_df482a),context.getResources().getColor(R.color.color_comment_ff9933)});
		commentAdapter=new CommentAdapter(context);
		commentList.setAdapter(commentAdapter);
	}

	private void initView(Context context) {
		this.context=context;
		// Inflating with this view as root makes the layout's views its children, so the lookups
		// below and the later findViewById calls find them.
		View view=LayoutInflater.from(context).inflate(R.layout.view_scenicdetail_comment, this);
		moreLayout=(RelativeLayout) view.findViewById(R.id.relative_more);
		interestProgress=(DonutProgress)view.findViewById(R.id.donutprogress_interest);
		sceneProgress=(DonutProgress)view.findViewById(R.id.donutprogress_scenic);
		goodProgress=(DonutProgress)view.findViewById(R.id.donutprogress_good);
		midProgress=(DonutProgress)view.findViewById(R.id.donutprogress_mid);
		badProgress=(DonutProgress)view.findViewById(R.id.donutprogress_bad);
		goodText=(TextView)view.findViewById(R.id.textview_good);
		midText=(TextView)view.findViewById(R.id.textview_mid);
		badText=(TextView)view.findViewById(R.id.textview_bad);
		commentList=(LimitHeightListview)view.findViewById(R.id.listview_comment);
		impressLayout=(LinearLayout)view.findViewById(R.id.linearlayout_impress);
		lineImage=(ImageView)view.findViewById(R.id.imageview_line);
		descText=(TextView)view.findViewById(R.id.textview_desc);
		sendText=(TextView)view.findViewById(R.id.textview_send_comment);
		impressLayout2=(LinearLayout)view.findViewById(R.id.linearlayout_impress2);
	}
	
	/**
	 * Expects poiInfo.user_impress to be non-null, since setImpressData reads its fields directly.
	 */
	public void setdata(PoiInfo poiInfo){
		isScenic=false;
		sendText.setText(context.getString(R.string.str_poi_send_comment));
		setImpressData(poiInfo.user_impress);
		setUsedCommentData(poiInfo.hot_comment);
	}
	
	public void setdata(ScenicInfo scenicInfo){
		isScenic=true;
		sendText.setText(context.getString(R.string.str_scenic_send_comment));
		setImpressData(scenicInfo.user_impress);
		setUsedCommentData(scenicInfo.hot_comment);
	}
	
	public int getImpressBottom(){
		// getBottom is relative to the row's parent; updateScrollY adds this view's top to turn it
		// into a page position.
		return impressLayout2.getBottom();
	}

	/**
	 * Starts the impression animation when, at this scroll offset of the page, the impression part
	 * is already within the visible content.
	 */
	public void updateScrollY(int scrollY){
		View contentView = getRootView().findViewById(android.R.id.content);
		// Example: top 800 plus impression bottom 400 gives 1200, and a content height of 1000 at
		// scrollY 200 also gives 1200, so the animation starts at that point.
		if(contentView != null && getTop() + getImpressBottom() <= contentView.getHeight() + scrollY){
			showImpress();
		}
	}
	
	// Animates the impression scores once, when the impression layout is visible
	public void showImpress(){
		if(!impressAnimated){
			// While the layout is hidden or no data has arrived, the flag stays false, so a later
			// scroll can still start the animation.
			if(impressLayout.getVisibility()==View.VISIBLE&&impression!=null){
				impressAnimated=true;
				if(impression.option1!=null){
					// The two top rings get the score times ten, so a score parsed as 4.5 animates
					// to 45. The good, mid and bad rings below get their values unscaled, with
					// true as the second argument.
					float score=NumberParser.parseFloat(impression.option1.option_score);
					sceneProgress.animateProgress(score*10, false);
				}
				if(impression.option2!=null){
					float score=NumberParser.parseFloat(impression.option2.option_score);
					interestProgress.animateProgress(score*10, false);
				}
				if (impression.good != null) {
					float score = NumberParser
							.parseFloat(impression.good.option_score);
					goodProgress.animateProgress(score, true);
				}
				if (impression.fair != null) {
					float score = NumberParser
							.parseFloat(impression.fair.option_score);
					midProgress.animateProgress(score, true);
				}
				if (impression.pool != null) {
					float score = NumberParser
							.parseFloat(impression.pool.option_score);
					badProgress.animateProgress(score, true);
				}
			}
		}
	}
	
	private void setUsedCommentData(ArrayList<UserComment> hot_comment) {
		// A null or empty list hides the divider, the heading text and the list together, and the
		// adapter keeps its previous comments.
		if(hot_comment!=null&&hot_comment.size()>0){
			lineImage.setVisibility(View.VISIBLE);
			descText.setVisibility(View.VISIBLE);
			commentList.setVisibility(View.VISIBLE);
			commentAdapter.setComments(hot_comment);
		}else{
			lineImage.setVisibility(View.GONE);
			descText.setVisibility(View.GONE);
			commentList.setVisibility(View.GONE);
		}
	}
	
	private void setImpressData(Impression impression){
		// Cleared so that new data animates again the next time showImpress finds the section
		// visible.
		impressAnimated=false;
		this.impression=impression;
		if(this.impression.option1!=null){
			// Each present option's ring is reset to 0 with text "0" so the animation starts from
			// zero. An absent option leaves its ring and label as they were.
			sceneProgress.setProgress(0);
			sceneProgress.setText("0");
			sceneProgress.setInnerBottomText(this.impression.option1.option_name);
		}
		if(this.impression.option2!=null){
			interestProgress.setProgress(0);
			interestProgress.setText("0");
			interestProgress.setInnerBottomText(this.impression.option2.option_name);
		}
		if(this.impression.good!=null){
			goodProgress.setProgress(0);
			goodProgress.setText("0");
			// The label is the option name followed by the user count in brackets, as formatted by
			// StringUtils.formatCount.
			goodText.setText(this.impression.good.option_name + "("
					+ StringUtils.formatCount(this.impression.good.option_usercount)
					+ ")");
		}
		if(this.impression.fair!=null){
			midProgress.setProgress(0);
			midProgress.setText("0");
			midText.setText(this.impression.fair.option_name + "("
					+ StringUtils.formatCount(this.impression.fair.option_usercount)
					+ ")");
		}
		if(this.impression.pool!=null){
			badProgress.setProgress(0);
			badProgress.setText("0");
			badText.setText(this.impression.pool.option_name + "("
					+ StringUtils.formatCount(this.impression.pool.option_usercount)
					+ ")");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_more:
			presenter.setAddressEnabled(isScenic);
			break;
			
		case R.id.linear_send_comment:
			// Sending needs a login. Otherwise the login screen is launched, and the cast there
			// succeeds only if this view's context is an Activity.
			if(AppContext.isLogin()){
				presenter.setDescEnabled(isScenic);
			}else{
				AppContext.launchLogin((Activity)context);
			}
			break;
		default:
			break;
		}
	}
}
