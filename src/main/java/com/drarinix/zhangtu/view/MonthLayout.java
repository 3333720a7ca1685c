/*
 * Shows the twelve months as a horizontally scrolling row of round icon buttons, with the current
 * month drawn with its own icon. init builds one ImageView per month, tags it with its 0-based
 * month index and gives it a MonthItemClickListener bound to this layout. selectMonth simulates a
 * tap on one of those views. The package-private fields checkedIndex, pendingIndex and state hold
 * the selection. confirmSelection treats checkedIndex as the clicked month and pendingIndex as the
 * last confirmed one, and it either keeps the click or rolls back to the confirmed month, but only
 * while state is Clicked.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;

import java.util.Calendar;

public class MonthLayout extends HorizontalScrollView {
  private LinearLayout container;
  private int[] itemIcons;

  /**
   * Indexed 0 to 11 to match Calendar.MONTH, which counts January as 0.
   */
  private static final int[] monthIcons = new int[]{R.drawable.icon_month_1_normal, //
      R.drawable.icon_month_2_normal, //
      R.drawable.icon_month_3_normal, //
      R.drawable.icon_month_4_normal, //
      R.drawable.icon_month_5_normal, //
      R.drawable.icon_month_6_normal, //
      R.drawable.icon_month_7_normal, //
      R.drawable.icon_month_8_normal, //
      R.drawable.icon_month_9_normal, //
      R.drawable.icon_month_10_normal, //
      R.drawable.icon_month_11_normal, //
      R.drawable.icon_month_12_normal};

  private static final int itemPadding= (int) DensityUtils.dp2px(AppContext.getIns(), 8.0f);
  private static final int itemMargin= (int) DensityUtils.dp2px(AppContext.getIns(), 12.0f);
  private static final int itemSize= (int) DensityUtils.dp2px(AppContext.getIns(), 32.0f);
  /**
   * These fields are package-private so code in the same package can read and update them; for
   * both indexes, -1 means no month.
   */
  OnItemCheckedListener listener;
  int checkedIndex = -1;
  int pendingIndex = -1;
  Status state = Status.Unkown;

  /**
   * Only confirmSelection reads state here, and it acts only on Clicked. It then moves state to
   * Finished, so a second call does nothing until state is set to Clicked again.
   */
  enum Status {
    Unkown, Clicked, Finished;
  }

  public MonthLayout(Context context) {
    super(context);
    init(context);
  }

  public MonthLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MonthLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    int currentMonth = getCurrentMonth();
    // Each instance swaps the current month's icon in its own copy of monthIcons.
    itemIcons = monthIcons.clone();
    // Calendar.MONTH is 0-based, so in March (2) the third icon is the one replaced.
    itemIcons[currentMonth] = R.drawable.icon_month_current_normal;

    setHorizontalScrollBarEnabled(false);

    container = new LinearLayout(context);
    container.setPadding(itemPadding, 0, itemPadding, 0);
    container.setGravity(Gravity.CENTER_VERTICAL);

    // Children are added in month order, so child i is month i, which selectMonth and
    // setItemSelected rely on.
    for (int i = 0, len = monthIcons.length; i < len; i++) {
      ImageView imgView = new ImageView(context);
      //设置12个月份坐标对应的图片.
      LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(itemSize,itemSize);
      p.leftMargin = itemMargin;
      p.rightMargin = itemMargin;
      imgView.setLayoutParams(p);
      imgView.setImageResource(itemIcons[i]);
      imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      //设置背景..
      imgView.setBackgroundResource(R.drawable.selector_circle_green);
      //设置单击事件.
      final int ind = i;
      final ImageView fImgView = imgView;
      imgView.setTag(ind);
      imgView.setOnClickListener(new MonthItemClickListener(this, ind, fImgView));
      container.addView(imgView);
    }

    addView(container);
  }

  private int getCurrentMonth(){
    return Calendar.getInstance().get(Calendar.MONTH);
  }

  public void selectMonth(int pos){
    PresenterFactory.checkIndex(pos,monthIcons.length);
    // performClick runs the item's click listener as a tap would, so a programmatic pick takes the
    // same path as a user's.
    container.getChildAt(pos).performClick();
  }

  final void setItemSelected(int index, boolean selected) {
    // Out-of-range indexes, including the -1 used for no month, are ignored. This lets
    // confirmSelection pass pendingIndex before any month was confirmed.
    if (index >= 0 && index < monthIcons.length) {
      container.getChildAt(index).setSelected(selected);
    }
  }

  /**
   * 是否最终选择了点击的月份.
   *
   * @param confirmed
   */
  public void confirmSelection(boolean confirmed) {
    if (state == Status.Clicked) {
      if (confirmed) {//确认单击的item.
        setItemSelected(checkedIndex, true);
        pendingIndex = checkedIndex;
      } else {
        // If nothing was confirmed before, pendingIndex is -1, so only the clicked item is
        // deselected and checkedIndex becomes -1.
        setItemSelected(checkedIndex, false);
        setItemSelected(pendingIndex, true);
        checkedIndex = pendingIndex;
      }
      state = Status.Finished;
    }
  }

  public int getCheckedResource() {
    // Returns the icon resource of the checked month, or -1 when none is checked. For the current
    // month this is the current-month icon, not the numbered one.
    return checkedIndex != -1 ? itemIcons[checkedIndex] : -1;
  }

  public void setOnItemCheckedListener(OnItemCheckedListener listener) {
    this.listener = listener;
  }

  public interface OnItemCheckedListener {
    void onItemChecked(ImageView imgView, int ind);
  }

}
