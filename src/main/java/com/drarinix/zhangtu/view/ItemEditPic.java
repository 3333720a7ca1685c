/*
 * Picture tile for editing an album. It inflates item_editpic, loads a picture through Fresco, and
 * passes photo taps and delete taps to an OnOperatListener. A long press reveals the delete button
 * and a mask with a short animation. While they show, a photo tap hides them instead of reaching
 * the listener.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 *编辑图册  图片控件
 */
public class ItemEditPic extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    private SimpleDraweeView photo;
    private View maskView;
    private ImageView deleteButton;
    /**
     * May be null; taps are then ignored, apart from hiding the controls.
     */
    private OnOperatListener operatListener;

    public ItemEditPic(Context context) {
        this(context, null);
    }

    public ItemEditPic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemEditPic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_editpic, this, true);
        photo = (SimpleDraweeView) findViewById(R.id.sd_editpic);
        photo.setOnLongClickListener(this);
        photo.setOnClickListener(this);
        deleteButton = (ImageView) findViewById(R.id.img_del_editpic);
        deleteButton.setOnClickListener(this);
        maskView = findViewById(R.id.view_bk);
        // Gives 4 dp of padding on every side, applied after the content is inflated.
        int px = (int) DisplayUtil.dpToPx(context, 4.0F);
        setPadding(px, px, px, px);
    }

    @Override
    public boolean onLongClick(View view) {
        // Starts the reveal only when the delete button is not already showing, so repeated long
        // presses don't replay the animation.
        if (!deleteButton.isShown()) {
            showControls();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.sd_editpic:
                // The first photo tap after a reveal only hides the controls, with no animation
                // and no callback.
                if(deleteButton.isShown()){
                    deleteButton.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                }else if(operatListener!=null){
                    operatListener.onPhotoClick(ItemEditPic.this);
                }
               break;
           case R.id.img_del_editpic:
               if(operatListener!=null){
                   // The listener receives the whole tile, not the delete button.
                   operatListener.onDelete(ItemEditPic.this);
               }
               break;
       }
    }

    private void showControls() {
        deleteButton.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        // Uses the measured height with integer division; a height of 200 px makes the button
        // slide from -100 to 0.
        int hight = getMeasuredHeight();
        com.nineoldandroids.animation.ObjectAnimator translation = com.nineoldandroids.animation.ObjectAnimator.ofFloat(deleteButton, "translationY", new float[]{-hight / 2, 0.0F});
        com.nineoldandroids.animation.ObjectAnimator alpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(maskView, "alpha", new float[]{0.0F, 1.0F});
        com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
        animSet.play(translation).with(alpha);
        // The slide and the mask fade-in run together for 200 ms.
        animSet.setDuration(200L);
        animSet.start();
    }

    public void setUri(PicUri uri) {
        // Fresco downsamples the decoded image toward 200 by 200 and applies rotation metadata;
        // passing the old controller lets it reuse the existing one when the image changes.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri.picUri).setResizeOptions(new ResizeOptions(200, 200)).setAutoRotateEnabled(true).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(photo.getController()).build();
        photo.setController(controller);
    }

    public void setOnOperatListener(OnOperatListener listener){
        this.operatListener = listener;
    }

    public interface OnOperatListener{
        void onDelete(View view);
        void onPhotoClick(View view);
    }
}
