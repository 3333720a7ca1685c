/*
 * Shows one trip record as a card: one, two or three pictures, the text, address, relative time,
 * tag icon, author name, avatar, gender and an optional "from trip" line. The constructor inflates
 * the layout, gives each picture view a rounded Fresco hierarchy and then wires the clicks.
 * setData fills every view and keeps the record for onClick. A picture click opens
 * TripBigPicActivity at the index that view shows, the avatar opens the author's profile, and the
 * trip line opens that trip's record list. The avatar and trip clicks cast the Context to
 * Activity, so the view must be created with an Activity context.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.RecordTag;
import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.zhangtu.utils.DurationFormatter;
import com.drarinix.zhangtu.view.ImageProgressDrawable;
import com.drarinix.zhangtu.view.JustifyTextView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class TripDetailView extends LinearLayout implements View.OnClickListener {

	/**
	 * Used by the one- and three-picture layouts, while tagView2 is used by the two-picture
	 * layout. setTag gives both the same icon, so whichever is visible is correct.
	 */
	private ImageView tagView;
    private ImageView tagView2;
    private TextView locationView;
	private TextView timeView;
	private SimpleDraweeView picView1;
	private SimpleDraweeView picView2;
	private SimpleDraweeView picView3;
	private JustifyTextView descView;
    private TextView journeyView;
    /**
     * Set by setData and read by every onClick case, so clicks only work after setData has run.
     */
    private Record record;
    private Context context;
    private LinearLayout commentContainer;
    private ImageView genderView;
    private TextView nameView;
    private SimpleDraweeView avatarView;
    
    /**
     * The single-picture area holds the first picture of a three-picture record, or the only
     * picture. The double area holds the other two pictures, or both pictures of a two-picture
     * record.
     */
    private RelativeLayout   singlePicLayout;
    private LinearLayout     doublePicLayout;
	
    /**
     * Order matters here: setListeners reads the fields that initViews assigns.
     */
    public TripDetailView(Context context,AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
        initViews();
        initExtras();
        setListeners();
	}
	
    /**
     * The listener goes on singlePicLayout rather than picView1, so a tap anywhere in the
     * single-picture area opens picture index 0.
     */
    private void setListeners() {
        if(locationView != null){
            locationView.setOnClickListener(this);
        }
        journeyView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        singlePicLayout.setOnClickListener(this);
        picView2.setOnClickListener(this);
        picView3.setOnClickListener(this);
    }

    private void initExtras() {
    
    }
    
    /**
     * Inflating with this as the root attaches the layout to this view and returns it, so
     * view.findViewById and findViewById search the same tree.
     */
    private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_tripdetail, this);
        
        singlePicLayout = (RelativeLayout) view.findViewById(R.id.relative_pics_sigle);
        doublePicLayout = (LinearLayout)   view.findViewById(R.id.liearlayout_pics_double);

        descView = (JustifyTextView) view.findViewById(R.id.documentView_desc);
        tagView = (ImageView)view.findViewById(R.id.imageView_recordTag);
        tagView2 = (ImageView) view.findViewById(R.id.imageView_recordTag2);
        
        locationView = (TextView)view.findViewById(R.id.textView_location);
        timeView = (TextView)view.findViewById(R.id.textView_time);
        picView1 = (SimpleDraweeView)view.findViewById(R.id.draweeView_img01);
        picView2 = (SimpleDraweeView)view.findViewById(R.id.draweeView_img02);
        picView3 = (SimpleDraweeView)view.findViewById(R.id.draweeView_img03);
        
        // This instance supplies only the failure bitmap. Each picture gets its own new progress
        // drawable because an Android Drawable reports to one callback view at a time.
        ImageProgressDrawable progressDrawable = new ImageProgressDrawable();
        if(picView1 != null){
            picView1.setHierarchy(buildHierarchy(new ImageProgressDrawable(), progressDrawable.getFailureBitmap()));
        }
        if(picView2 != null){
            picView2.setHierarchy(buildHierarchy(new ImageProgressDrawable(), progressDrawable.getFailureBitmap()));
        }
        if(picView3 != null){
            picView3.setHierarchy(buildHierarchy(new ImageProgressDrawable(), progressDrawable.getFailureBitmap()));
        }
        
        journeyView = (TextView) findViewById(R.id.textView_journey);
        
        commentContainer = (LinearLayout) findViewById(R.id.layout_commentContainer);
        nameView = (TextView)findViewById(R.id.textView_name);
        avatarView = (SimpleDraweeView)findViewById(R.id.imageView_avatar);
        genderView = (ImageView)findViewById(R.id.imageView_gender);


	}
    
	/**
	 * Expects r.pics and r.tag to be non-null. r is kept even if a later step throws.
	 */
	public void setData(Record r) {
		this.record = r;
		if (r.pics.size() >= 3) {
		    
		    singlePicLayout.setVisibility(View.VISIBLE);
		    doublePicLayout.setVisibility(View.VISIBLE);
			tagView.setVisibility(View.VISIBLE);
			tagView2.setVisibility(View.GONE);
		    
			if (picView1 != null && r.pics.size() > 0) {
			    
			    // The size suffix is built from AppContext.imageWidth. For example, a width of 720
			    // turns pic_url into pic_url + "@720w_1x.webp".
			    String picUrl1 = r.pics.get(0).pic_url + "@" + AppContext.imageWidth + "w_1x.webp";
				picView1.setImageURI(Uri.parse(picUrl1));

			}
			if (picView2 != null && r.pics.size() > 1) {
                
				String picUrl1 = r.pics.get(1).pic_url + "@" + AppContext.imageWidth + "w_1x.webp";
                picView2.setImageURI(Uri.parse(picUrl1));
			}
			if (picView3 != null && r.pics.size() > 2) {
			    
				String picUrl1 = r.pics.get(2).pic_url + "@" + AppContext.imageWidth + "w_1x.webp";
                picView3.setImageURI(Uri.parse(picUrl1));
			}
		} else if(r.pics.size() >= 2){
		    
		    // With exactly two pictures, the single area is hidden and pics[0] and pics[1] go into
		    // picView2 and picView3. onClick shifts its indexes down by one to match.
		    singlePicLayout.setVisibility(View.GONE);
            doublePicLayout.setVisibility(View.VISIBLE);
            tagView.setVisibility(View.GONE);
            tagView2.setVisibility(View.VISIBLE);

            if (picView2 != null && r.pics.size() > 0) {
                String picUrl1 = r.pics.get(0).pic_url + "@" + AppContext.imageWidth + "w_1x.webp";
                picView2.setImageURI(Uri.parse(picUrl1));

            }
            if (picView3 != null && r.pics.size() > 1) {
                
                String picUrl1 = r.pics.get(1).pic_url + "@" + AppContext.imageWidth + "w_1x.webp";
                picView3.setImageURI(Uri.parse(picUrl1));
            }
		    
		} else if(r.pics.size() >= 1) {
		    
		    // With one picture, only the single area is shown. The URL is also logged under the
		    // trip_debug tag.
		    singlePicLayout.setVisibility(View.VISIBLE);
            doublePicLayout.setVisibility(View.GONE);
            tagView.setVisibility(View.VISIBLE);
            tagView2.setVisibility(View.GONE);

            if (picView1 != null && r.pics.size() > 0) {
                
                String picUrl1 = r.pics.get(0).pic_url + "@" + AppContext.imageWidth + "w_1x.webp";
    
                Logger.debug("trip_debug", "instantiateItem:picUrl:" + picUrl1);
                
                picView1.setImageURI(Uri.parse(picUrl1));
            }
		    
		}

		// An empty pics list matches no branch, so the picture areas and tag views keep whatever
		// visibility they last had.
		descView.setText(r.content);
		locationView.setText(r.address);
		
		
		// The record's time is converted to a long and DurationFormatter turns it into the
		// displayed text.
		long timeStampLong = Long.valueOf(r.time);
		
		timeView.setText(DurationFormatter.format(timeStampLong));
		
		// setTag runs after the picture branches, and it makes tagView visible whenever the record
		// has a tag, even when the two-picture branch just hid it.
		setTag(r);

        if(nameView != null){
            nameView.setText(r.username);
        }
        if(avatarView != null){
            // Avatars always request a fixed 200-wide image, independent of AppContext.imageWidth.
            avatarView.setImageURI(Uri.parse(r.avatar + "@200w_1x.webp"));
        }


        if(genderView != null){
            genderView.setVisibility(View.VISIBLE);
            // "1" selects the male icon and "2" the female icon. Any other value, including null,
            // hides the icon but keeps its space.
            if("1".equals(r.gender)){
                genderView.setImageResource(R.drawable.icon_man);
            }else if("2".equals(r.gender)){
                genderView.setImageResource(R.drawable.icon_female);
            }else{
                genderView.setVisibility(View.INVISIBLE);
            }
        }


      // The span colours only the trip name. For trip_name "Alps", the text is "来自 Alps 行程", the
      // span starts at 3 (the length of "来自 "), and it ends at 3 + 4 = 7.
      if (r.trip != null && !TextUtils.isEmpty(r.trip.trip_name)) {
	        String journeyText = "来自 " + r.trip.trip_name + " 行程";
	        SpannableString spannableString = new SpannableString(journeyText);
	        spannableString.setSpan(new ForegroundColorSpan(context.getResources()
	                                                               .getColor(R.color.color_text_3D6DB5)),
	                                "来自 ".length(), "来自 ".length() + r.trip.trip_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        journeyView.setText(spannableString);
            journeyView.setVisibility(View.VISIBLE);
	    } else {
	        journeyView.setVisibility(View.GONE);
	    }
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
            case R.id.relative_pics_sigle:{  //单张图片
                TripBigPicActivity.start(context, record, 0);
                break;
            }
            case R.id.imageView_avatar: {  //个人详情
                PersonalOtherActivity.luanch((Activity)context, record.uid, record.username);
                break;
            }
            
            case R.id.textView_journey: {   //点击来自某某行程
                TripRecordListActivity.luanch((Activity) context,record.trip);
                break;
            }
            
            // With three or more pictures, picView2 shows pics[1]. In the two-picture layout it
            // shows pics[0], so the index opened here follows what is on screen.
            case R.id.draweeView_img02: {
                
                if (record.pics.size() >= 3) {
                    
                    TripBigPicActivity.start(context, record, 1);
                    
                } else {
                    
                    TripBigPicActivity.start(context, record, 0);
                }
                
                break;
            }
                

                
            // Shows pics[2] with three or more pictures and pics[1] with two, so the index is 2 or
            // 1.
            case R.id.draweeView_img03: {
                
                if (record.pics.size() >= 3) {
                    
                    TripBigPicActivity.start(context, record, 2);
                    
                } else {
                    
                    TripBigPicActivity.start(context, record, 1);
                }
                
                break;
            }
                
            default:
                break;
        }
	}

	/**
	 * Only the first tag is used. Ids "1" to "6" map to ic_tag_1 to ic_tag_6. Any other id leaves
	 * the previous icon in place.
	 */
	private void setTag(Record r) {
		if(r.tag.size()>0){
		    tagView.setVisibility(View.VISIBLE);
			RecordTag rt = r.tag.get(0);
			if ("1".equals(rt.tag_id)) {
				tagView.setImageResource(R.drawable.ic_tag_1);
                tagView2.setImageResource(R.drawable.ic_tag_1);
			} else if ("2".equals(rt.tag_id)) {
				tagView.setImageResource(R.drawable.ic_tag_2);
                tagView2.setImageResource(R.drawable.ic_tag_2);
			} else if ("3".equals(rt.tag_id)) {
				tagView.setImageResource(R.drawable.ic_tag_3);
                tagView2.setImageResource(R.drawable.ic_tag_3);
			} else if ("4".equals(rt.tag_id)) {
				tagView.setImageResource(R.drawable.ic_tag_4);
                tagView2.setImageResource(R.drawable.ic_tag_4);
			} else if ("5".equals(rt.tag_id)) {
				tagView.setImageResource(R.drawable.ic_tag_5);
                tagView2.setImageResource(R.drawable.ic_tag_5);
			} else if ("6".equals(rt.tag_id)) {
				tagView.setImageResource(R.drawable.ic_tag_6);
                tagView2.setImageResource(R.drawable.ic_tag_6);
			}
		} else {
		    // INVISIBLE keeps the icon's space in the layout. tagView2's visibility is left as
		    // setData set it.
		    tagView.setVisibility(View.INVISIBLE);
		}
	}

    /**
     * All four corners are rounded by 4dp converted to pixels. The image is centre-cropped over a
     * solid color_text_333333 background. The progress drawable sits centred while loading, the
     * failure bitmap is shown if loading fails, and images fade in over 300 ms.
     */
    public GenericDraweeHierarchy buildHierarchy(ImageProgressDrawable progressDrawable,
                                                 Bitmap failureBitmap) {
        
        float imageCornerRadius = DensityUtils.dip2px(context, 4.0F);
        
        return new GenericDraweeHierarchyBuilder(context.getResources()).setProgressBarImage(progressDrawable,
                                                                                    ScalingUtils.ScaleType.CENTER)
                                                                       .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                                                       .setBackground(new ColorDrawable(context.getResources() 
                                                                                                               .getColor(R.color.color_text_333333)))
                                                                       .setFailureImage(new BitmapDrawable(context.getResources(),
                                                                                                               failureBitmap))
                                                                       .setRoundingParams(new RoundingParams().setCornersRadii(imageCornerRadius,
                                                                                                                               imageCornerRadius,
                                                                                                                               imageCornerRadius,
                                                                                                                               imageCornerRadius))
                                                                       .setFadeDuration(300)
                                                                       .build();
    }
}
