/*
 * Draws a circular progress ring around a heart bitmap, with the percentage printed beneath it.
 * setPercent clamps the value and triggers a redraw. onMeasure sizes the view to fit the ring plus
 * one line of text. onDraw splits the ring into an opaque arc for the percentage and a faded arc
 * for the rest, which together close the circle. The heart switches from the white bitmap to the
 * red one only when the value reaches 100.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;

import java.text.DecimalFormat;

public class MatchDegreeView extends View {
  /**
   * Both sizes are converted once, at class load, using the application context's density, so
   * every instance shares them.
   */
  private static final int textOffset=(int)DensityUtils.dp2px(AppContext.getIns(),4);
  private static final int textSize=(int)DensityUtils.dp2px(AppContext.getIns(),11);
  private final Paint strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
  private int strokeWidth;
  private RectF arcRect;
  private float percent=0;
  private Bitmap heartWhite;
  private Bitmap heartRed;
  private float heartRadius;

  private DecimalFormat percentFormat=new DecimalFormat(".0");

  public MatchDegreeView(Context context) {
    super(context);
    init();
  }

  public MatchDegreeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MatchDegreeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init(){
    heartWhite=BitmapFactory.decodeResource(getResources(),R.drawable.heart_white);
    heartRed =BitmapFactory.decodeResource(getResources(),R.drawable.heart_red);

    strokeWidth=(int)DensityUtils.dp2px(getContext(),6);
    // Uses the bitmap's larger side plus half the stroke. For example, a 40 px heart with an 18 px
    // stroke gives 49, and the ring diameter in onMeasure and onDraw becomes 49*2+18 = 116 px.
    heartRadius=Math.max(heartWhite.getWidth(),heartWhite.getHeight())+strokeWidth/2f;

    strokePaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);

    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    textPaint.setTextSize(textSize);
  }

  public void setPercent(float percent){
    // Zero and negatives become 0 and anything over 100 becomes 100, which keeps onDraw's sweep
    // angles within 0..360.
    if (percent<=0) {
      percent=0;
    }else if (percent>100) {
      percent=100;
    }
    this.percent=percent;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width comes from a fixed sample string rather than the current text, so the measured
    // size does not change with the value.
    float textRectWidth=textPaint.measureText("88.8%");

    float viewWidth=Math.max(heartRadius*2+strokeWidth,textRectWidth);
    float viewHeight=heartRadius*2+strokeWidth;
    // ascent is negative, so subtracting it adds the text's height above the baseline to the
    // height below the ring and the gap.
    viewHeight=viewHeight+textOffset-(int)textPaint.getFontMetrics().ascent+2;

    // The parent's measure specs are ignored, and the view always takes this computed size.
    widthMeasureSpec=MeasureSpec.makeMeasureSpec((int)viewWidth,MeasureSpec.EXACTLY);
    heightMeasureSpec=MeasureSpec.makeMeasureSpec((int)viewHeight,MeasureSpec.EXACTLY);
    setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int width=getWidth();
    float total=360;
    float left=(percent/100f)*total;
    float right=total-left;

    int diameter=(int)(heartRadius*2+strokeWidth);
    int left1=(width-diameter)/2;

    // Inset by half the stroke on every side because a stroke is drawn centred on its path;
    // without the inset the ring's outer edge would be clipped.
    arcRect=new RectF(left1+strokeWidth/2,strokeWidth/2,left1+diameter-strokeWidth/2, diameter-strokeWidth/2);

    // The previous onDraw left the alpha at 100 for the faded arc, so it is reset before the
    // bitmap and the opaque arc are drawn with this paint.
    strokePaint.setAlpha(255);
    Bitmap heart;
    if (Float.compare(percent,100)<0){
      heart=heartWhite;
    }else{
      heart=heartRed;
    }
    int left2=(width-heart.getWidth())/2;
    int top2=(diameter-heart.getHeight())/2;
    canvas.drawBitmap(heart,left2,top2+2,strokePaint);

    strokePaint.setStrokeWidth(strokeWidth);
    // Sweeps left degrees clockwise and ends at 270, the top of the ring. At 25 percent, left is
    // 90, so the opaque arc runs from 180 to 270, the upper-left quarter.
    canvas.drawArc(arcRect,270-left,left,false,strokePaint);

    //绘制值显示
    canvas.drawText(getPercentText(),width/2,diameter+textOffset-textPaint.getFontMetrics().ascent,textPaint);

    strokePaint.setAlpha(100);
    // Starts at -90, the same top point, and sweeps the remaining degrees (270 at 25 percent), so
    // the two arcs meet at the top and close the circle.
    canvas.drawArc(arcRect,-90,right,false,strokePaint);
  }

  private String getPercentText(){
    String text;
    if (percent<=0){
      text="0";
    }else if (percent>=100){
      text="100";
    }else {
      text = percentFormat.format(percent);
    }
    text=text+"%";
    return text;
  }
}
