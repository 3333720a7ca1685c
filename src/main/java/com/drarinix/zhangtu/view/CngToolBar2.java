/*
 * Toolbar subclass that inflates a title bar layout into itself and exposes a left menu area plus
 * share, like and fav image buttons. Each constructor first inflates the layout and caches the
 * child views. It then applies size, background, zero insets and the left icon attribute, so the
 * cached views must exist before attributes are read. Callers then change images, listeners,
 * visibility and clickability through the setters, each of which touches one cached child.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.R;

public class CngToolBar2 extends Toolbar {
  private RelativeLayout leftMenuLayout;
  private ImageView leftMenuImage;

  private ImageView shareImage;
  private ImageView likeImage;
  private ImageView favImage;

  private Context context;

  public CngToolBar2(Context context) {
    super(context);
    // initViews must run before initFromAttributes, which dereferences leftMenuLayout and
    // leftMenuImage.
    initViews(context);
    initFromAttributes(null, 0);
  }


  public CngToolBar2(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
    initFromAttributes(attrs, 0);
  }

  public CngToolBar2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
    initFromAttributes(attrs, defStyle);
  }

  /**
   * 为自定义的TitleBar设置自定义属性
   *
   * @param attrs
   * @param defStyleAttr
   */
  private void initFromAttributes(AttributeSet attrs, int defStyleAttr) {

    initToolbar();
    final TypedArray array = getContext().obtainStyledAttributes(
        attrs, R.styleable.TitleBar, defStyleAttr, 0);

    //左侧图标
    Drawable leftDrawable = array.getDrawable(5);
    // A drawable at index 5 of the TitleBar styleable shows the left menu with that image;
    // otherwise the layout is INVISIBLE, which still keeps its space, unlike GONE.
    if (leftDrawable != null) {
      leftMenuImage.setImageDrawable(leftDrawable);
      leftMenuLayout.setVisibility(VISIBLE);
    } else {
      leftMenuLayout.setVisibility(INVISIBLE);
    }

    // The TypedArray must be recycled after use, and must not be read from afterwards.
    array.recycle();
  }


  /**
   * 设置默认属性
   */
  private void initToolbar() {
    //设置控件的高宽
    setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.title_bar_height)));

    //设置titleBar的背景色
    setBackgroundColor(getResources().getColor(R.color.colorPrimary));

    // Zeroing the absolute content insets removes Toolbar's default start gap, so the inflated
    // layout can reach both edges.
    setContentInsetsAbsolute(0, 0);
  }


  private void initViews(Context context1) {
    context = context1;
    // Inflating with this as root attaches the layout's children to the toolbar, so view is the
    // toolbar itself and the lookups search its subtree.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar2, this);
    leftMenuLayout = (RelativeLayout) view.findViewById(R.id.layout_left_menu);
    leftMenuImage = (ImageView) view.findViewById(R.id.image_left_menu);
    shareImage = (ImageView) view.findViewById(R.id.image_share);
    likeImage = (ImageView) view.findViewById(R.id.image_like);
    favImage = (ImageView) view.findViewById(R.id.image_fav);
  }


  /**
   * 供外部调用设置左侧view的点击事件
   *
   * @param listener
   */
  public void setLeftListener(View.OnClickListener listener) {
    leftMenuLayout.setOnClickListener(listener);
  }


  /**
   * 供外部调用设置左侧的图标
   *
   * @param imageResource 目标图片的资源id
   */
  public void setLeftImageView(int imageResource) {
    leftMenuImage.setImageResource(imageResource);
    // Forces the left menu and its image visible, overriding the INVISIBLE state set when the
    // attribute had no drawable.
    if (leftMenuLayout.getVisibility() != VISIBLE) {
      leftMenuLayout.setVisibility(VISIBLE);
    }
    leftMenuImage.setVisibility(VISIBLE);
  }


  /**
   * 供外部调用设置分享图标
   *
   * @param imageResource img
   */
  public void setShareImageView(int imageResource) {
    shareImage.setImageResource(imageResource);
  }

  /**
   * 供外部调用设置喜欢图标
   *
   * @param imageResource img
   */
  public void setLikeImageView(int imageResource) {
    likeImage.setImageResource(imageResource);
  }

  /**
   * 供外部调用设置收藏图标
   *
   * @param imageResource img
   */
  public void setFavImageView(int imageResource) {
    favImage.setImageResource(imageResource);
  }



 /**
   * 供外部调用设置喜欢是否可见
   */
  public void setLikeVisible(int visibility) {
    // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and passes it through
    // unchanged.
    likeImage.setVisibility(visibility);
  }

  /**
   * 供外部调用设置收藏是否可见
   */
  public void setFavVisible(int visibility) {
    favImage.setVisibility(visibility);
  }


  /**
   * 供外部调用设置分享的点击事件
   *
   * @param shareOnClickListener
   */
  public void setShareOnClickListener(View.OnClickListener shareOnClickListener) {
    shareImage.setOnClickListener(shareOnClickListener);
  }

  /**
   * 供外部调用设置喜欢的点击事件
   *
   * @param likeOnClickListener
   */
  public void setLikeOnClickListener(
      View.OnClickListener likeOnClickListener) {
    // View.setOnClickListener also makes the view clickable, so setting a listener after
    // setLikeImageViewable(false) re-enables clicks; order the calls with that in mind.
    likeImage.setOnClickListener(likeOnClickListener);
  }

  /**
   * 供外部调用设置收藏的点击事件
   *
   * @param favOnClickListener
   */
  public void setFavOnClickListener(
      View.OnClickListener favOnClickListener) {
    favImage.setOnClickListener(favOnClickListener);
  }


  /**
   * 供外部调用设置左侧view是否可见
   *
   * @param visible
   */
  public void setLeftVisible(int visible) {
    leftMenuLayout.setVisibility(visible);
  }

  /**
   * 供外部调用设置喜欢view是否可点击
   *
   * @param clickable
   */
  public void setLikeImageViewable(boolean clickable) {
    // Only toggles clickability; the listener and image stay in place.
    likeImage.setClickable(clickable);
  }
  /**
   * 供外部调用设置收藏view是否可点击
   *
   * @param clickable
   */
  public void setFavImageViewable(boolean clickable) {
    favImage.setClickable(clickable);
  }
  /**
   * 供外部调用设置分享view是否可点击
   *
   * @param clickable
   */
  public void setShareImageViewable(boolean clickable) {
    shareImage.setClickable(clickable);
  }
}
