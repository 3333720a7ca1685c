/*
 * Renders one contained scenic as a card with a background image, a type icon, a name and an
 * address. The constructor inflates and binds the layout and applies a 0.45 rate. bindScenic then
 * fills the card from a Scenic and sizes the image request with that same ratio.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.common.util.DisplayInfo;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.view.RateRelativeLayout;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.IconCache;
import com.drarinix.zhangtu.utils.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 功能简述：景区详情包含景区
 * 适用场景：景区详情
 * 项目名称：zhangtu
 */
public class ScenicDetailChildrenItemView extends RateRelativeLayout {

    private Context context;

    @BindView(R.id.draweeview_bk)
    SimpleDraweeView draweeview_bk;
    @BindView(R.id.imageview_type)
    ImageView imageview_type;
    @BindView(R.id.textview_name)
    TextView textview_name;
    @BindView(R.id.textView_location)
    TextView textView_location;

    public ScenicDetailChildrenItemView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_scenicdetail_children_item, this);
        ButterKnife.bind(this);
        // The same 0.45 sets the image height in bindScenic, so the two values need to change
        // together.
        setRate(0.45f);
        draweeview_bk.setHierarchy(ImageUtils2.createHierarchy());
    }

    public void bindScenic(Scenic scenic) {
        if (scenic != null) {
            // A null scenic leaves whatever the card showed before.
            imageview_type.setImageBitmap(IconCache.getInstance().getIcon(scenic.scenicType));
            // The image is requested at screen width by 0.45 of it; for example, 1080 pixels wide
            // requests 1080 by 486, since the cast truncates.
            ImageUtils2.setImage(draweeview_bk, ImageUtils2.getResizedImage(scenic.scenicImg, DisplayInfo.screenWidth, (int) (DisplayInfo.screenWidth * 0.45f)));
            textview_name.setText(scenic.scenicName);
            textView_location.setText(scenic.scenicAddr);
        }
    }
}
