package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that spreads every full line across the whole width, so both edges of a paragraph
 * line up. The last line of a paragraph stays as it is.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float lineY = getPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            float baseline = lineY + layout.getLineBaseline(i) - layout.getLineTop(i);
            boolean lastOfParagraph = line.endsWith("\n") || i == layout.getLineCount() - 1;
            if (lastOfParagraph || line.length() < 2) {
                canvas.drawText(line.replace("\n", ""), getPaddingLeft(), baseline, paint);
            } else {
                float lineWidth = paint.measureText(line);
                float gap = (viewWidth - lineWidth) / (line.length() - 1);
                float x = getPaddingLeft();
                for (int c = 0; c < line.length(); c++) {
                    String ch = String.valueOf(line.charAt(c));
                    canvas.drawText(ch, x, baseline, paint);
                    x += paint.measureText(ch) + gap;
                }
            }
            lineY += layout.getLineBottom(i) - layout.getLineTop(i);
        }
    }
}
