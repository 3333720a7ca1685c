/*
 * Shows a remote avatar image with a gender badge in a square of fixed size. The side length comes
 * from the view's first styled attribute and defaults to 38 dp; onMeasure forces that size on the
 * layout, and setAvatar loads the image and picks the badge.
 */
package com.drarinix.zhangtu.view.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarView extends RelativeLayout {

    private SimpleDraweeView avatarImage;
    private ImageView genderIcon;
    private int avatarSize;

    public AvatarView(Context context) {
        super(context);
        initView(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this, true);
        genderIcon = (ImageView) findViewById(R.id.imageView_gender);
        avatarImage = (SimpleDraweeView) findViewById(R.id.imageView_avatar);
        int defaultSize = (int) DisplayUtil.dpToPx(getContext(), 38.0f);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        // Index 0 is the first attribute of the AvatarView styleable; a missing value falls back
        // to defaultSize.
        avatarSize = array.getDimensionPixelSize(0, defaultSize);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Measures the layout and its children against an exact avatarSize square whatever the
        // parent offered; 38 dp at density 2 gives 76 by 76 px.
        super.onMeasure(MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY));
    }

    public void setAvatar(String avatarUrl, String gender) {
        // The image request uses the given URL with a fixed suffix appended.
        avatarImage.setImageURI(Uri.parse(avatarUrl + "@200w_1x.webp"));
        if ("1".equals(gender)) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.drawable.icon_man);
        } else if ("2".equals(gender)) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.drawable.icon_female);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift for
            // gender values other than "1" and "2".
            genderIcon.setVisibility(View.INVISIBLE);
        }
    }
}
