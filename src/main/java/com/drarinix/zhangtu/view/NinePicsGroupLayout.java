/*
 * Lays out up to nine images in a three-column grid and opens the image browser at the tapped one.
 * Nine image views are created once and reused. setPics only stores the list and marks the layout
 * dirty. The next onMeasure removes the old cells, sizes each cell from the measured width, adds
 * one view per picture and starts loading its image. Clicks on any cell go to onClick, which
 * passes the whole list and the cell's position to the browser.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.server.zhangtu.bean.Pic;
import com.drarinix.zhangtu.activity.ImageBrowserActivity;
import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NinePicsGroupLayout extends GridLayout implements View.OnClickListener {
  private final int maxPics=9;
  /**
   * Cell i always uses picViews[i], so a view's slot in this array is also its picture's index.
   */
  private SimpleDraweeView[] picViews=new SimpleDraweeView[maxPics];
  private int spacing=0;

  private List<Pic> pics;

  private int cachedCount=0;
  private int columnCount=3;
  /**
   * 是否需要重新布局
   */
  private boolean dirty=false;

  public NinePicsGroupLayout(Context context) {
    super(context);
    init(context);
  }

  public NinePicsGroupLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context){
    spacing=(int)DensityUtils.dp2px(context,2);
    //初始化，缓存
    for (int i=0;i<maxPics;i++){
      picViews[i]=new SimpleDraweeView(context);
      picViews[i].setAspectRatio(1);
      picViews[i].setHierarchy(ImageUtils2.createHierarchy());
    }

    setItemsClickable(true);
  }

  public void setItemsClickable(boolean clickable){
    if (clickable) {
      for (int i = 0; i < maxPics; i++) {
        picViews[i].setClickable(true);
        picViews[i].setOnClickListener(this);
      }
    }else{
      for (int i = 0; i < maxPics; i++) {
        picViews[i].setOnClickListener(null);
        picViews[i].setClickable(false);
      }
    }
  }

  public void setPics(List<Pic> pics){
    this.pics=pics;
    // removeAllViews also requests a layout, which makes onMeasure run and rebuild. If a rebuild
    // is already pending, only the list is replaced, and that rebuild uses the latest list.
    if (!dirty) {
      dirty = true;
      removeAllViews();
    }
  }

  private LayoutParams createCellParams(int cellWidth,int index,int columnCount){
    // Fills row by row: with three columns, index 4 is row 1, column 1, and gets both a top and a
    // left margin. The first row and column get none, so gaps appear only between cells.
    final int row=index/columnCount;
    final int column=index%columnCount;
    ViewGroup.LayoutParams sourceParams=new ViewGroup.LayoutParams(cellWidth,LayoutParams.WRAP_CONTENT);
    LayoutParams cellParams=new GridLayout.LayoutParams(sourceParams);
    cellParams.rowSpec= GridLayout.spec(row);
    cellParams.columnSpec=GridLayout.spec(column);
    if (row!=0) {
      cellParams.topMargin=spacing;
    }
    if (column!=0) {
      cellParams.leftMargin=spacing;
    }
    return cellParams;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size=MeasureSpec.getSize(widthMeasureSpec);
    if (dirty) {
      dirty = false;
      //重置
      if (getChildCount() > 0) removeAllViews();
      //重新确定宽高
      int cellWidth = (size - spacing * 2) / 3;
      // Pictures beyond the ninth are not shown, and an empty list leaves the grid with no cells.
      int itemCount = Math.min(maxPics, pics.size());
      //重新排布
      setColumnCount(columnCount);
      for (int i = 0; i < itemCount; i++) {
        ViewGroup.LayoutParams cellParams = createCellParams(cellWidth, i, columnCount);
        addView(picViews[i], cellParams);
        Uri uri = ImageUtils2.buildResizeUri(pics.get(i).picUrl, cellWidth);
        ImageUtils2.loadImage(picViews[i], uri);
      }
    }
    // The cells are added before the superclass measures, so GridLayout measures the new children
    // in this same pass.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onClick(View v) {
    // Compares by identity to find which cached view was tapped.
    for (int i=0;i<maxPics;i++){
      if (picViews[i]==v){
        // Cell i shows pics.get(i), so i is also the position in the full list.
        // The browser pages RecordPic; a review's Pic has the same JSON names, so Gson copies it.
        ArrayList<RecordPic> shown = JsonUtil.fromJson(new Gson().toJson(pics), TypeToken.getParameterized(ArrayList.class, RecordPic.class).getType());
        ImageBrowserActivity.launch(getContext(),shown,i);
      }
    }
  }
}
