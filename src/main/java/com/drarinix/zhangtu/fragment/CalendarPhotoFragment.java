/*
 * Shows one calendar photo. newInstance stores the photo entity in the arguments. initData builds
 * a sized webp URL from it and loads that into a Fresco SimpleDraweeView, with a translucent
 * placeholder taken from the photo's dominant color. A tap on the root view asks the host
 * CalendarPhotoActivity to toggle its info.
 */
package com.drarinix.zhangtu.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.CalendarPhotoActivity;
import com.drarinix.zhangtu.bean.CalendarPhotoInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * calendar photo fragment
 */
public class CalendarPhotoFragment extends AbsFragment implements View.OnClickListener{

    SimpleDraweeView draweeView;

    /**
     * get its instance
     * @param photoInfo photo to show
     */
    public static CalendarPhotoFragment newInstance(CalendarPhotoInfo.ImgEntity photoInfo){
        CalendarPhotoFragment result=new CalendarPhotoFragment();
        Bundle args=new Bundle();
        // Stored as a Parcelable argument so it survives fragment re-creation; initData reads it
        // back under the same "photo" key.
        args.putParcelable("photo",photoInfo);
        result.setArguments(args);
        return result;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result= inflater.inflate(R.layout.item_calendar_photo,container,false);
        return result;
    }

    @Override
    protected void initView(View v) {
        draweeView=(SimpleDraweeView)v.findViewById(R.id.draweeView);
    }

    @Override
    protected void initData(View v) {
        CalendarPhotoInfo.ImgEntity photo=(CalendarPhotoInfo.ImgEntity)getArguments().getParcelable("photo");
        // The request suffix carries AppContext.scal_width and scal_height, so the requested image
        // size comes from those two values.
        String url=photo.calendarImg+"@1e_"+AppContext.scal_width+"w_"+ AppContext.scal_height+"h_1c_0i_1o_1x.webp";
        int backColor=parseDominantColor(photo.dominant);
        draweeView.getHierarchy().setPlaceholderImage(new ColorDrawable(backColor));
        draweeView.setImageURI(Uri.parse(url));
    }

    /**
     * parse dominant color from hex string
     * @param dominantHex dominant hex
     */
    public static int parseDominantColor(String dominantHex) {
        // Fallback color kept when dominantHex is null or cannot be parsed by Color.parseColor,
        // since any exception is swallowed.
        int primary = 3355443;
        try {
            primary = Color.parseColor(dominantHex);
        } catch (Exception e) {

        }
        int red = Color.red(primary);
        int green = Color.green(primary);
        int blue = Color.blue(primary);
        // 256 * 0.6 is 153.6, truncated to 153, so the placeholder is about 60 percent opaque over
        // the parsed RGB.
        int transparentAlpha = (int) (256 * 0.6);
        return Color.argb(transparentAlpha, red, green, blue);
    }

    @Override
    protected void setListener(View v) {
        v.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only clicks on layout_root act, and the cast needs the host to be a
            // CalendarPhotoActivity.
            case R.id.layout_root:
                ((CalendarPhotoActivity)getActivity()).toggleInfo();
                break;
        }
    }

}
