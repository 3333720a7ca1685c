/*
 * Builds a circular image view whose round, coloured background carries a drop shadow. The
 * constructor picks the shadow method once, by API level. From API 21 it uses a plain oval plus
 * view elevation. Below that, ShadowOvalShape paints its own shadow ring and onMeasure enlarges
 * the view to fit it, both using shadowRadius. Colour changes recolour the existing oval's paint,
 * and view-animation start and end callbacks are passed on to an optional listener.
 */
package com.drarinix.zhangtu.view.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	private static final int KEY_SHADOW_COLOR = 0x1E000000;
	private static final int FILL_SHADOW_COLOR = 0x3D000000;

	private Animation.AnimationListener animationListener;
	private int shadowRadius;

	public CircleImageView(Context context, int color, final float radius) {
		super(context);
		final float density = getContext().getResources().getDisplayMetrics().density;
		// radius is in dp and the diameter is in pixels, e.g. radius 20 at density 2 gives 80 px.
		final int diameter = (int) (radius * density * 2f);
		final int shadowYOffset = (int) (density * 1.75f);
		final int shadowXOffset = (int) (density * 0f);
		shadowRadius = (int) (density * 3.5f);

		ShapeDrawable circle;
		if (isLollipopOrLater()) {
			circle = new ShapeDrawable(new OvalShape());
			ViewCompat.setElevation(this, 4 * density);
		} else {
			// Elevation draws no shadow before API 21, so the shape paints a shadow ring and the
			// paint gets a shadow layer shifted down by 1.75 dp.
			OvalShape oval = new ShadowOvalShape(shadowRadius, diameter);
			circle = new ShapeDrawable(oval);
			// A paint shadow layer on a shape is only drawn by software rendering, hence the
			// software layer type.
			ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, circle.getPaint());
			circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, KEY_SHADOW_COLOR);
			final int padding = shadowRadius;
			// Padding by the shadow width keeps the image content inside the circle rather than
			// over the shadow ring.
			setPadding(padding, padding, padding, padding);
		}
		circle.getPaint().setColor(color);
		setBackgroundDrawable(circle);
	}

	private boolean isLollipopOrLater() {
		return (Build.VERSION.SDK_INT >= 21);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!isLollipopOrLater()) {
			// The shadow ring lies outside the content, so each side grows by twice shadowRadius,
			// e.g. 80 px becomes 94 px at density 2, where shadowRadius is 7.
			setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
		}
	}

	public void setAnimationListener(Animation.AnimationListener listener) {
		animationListener = listener;
	}

	@Override
	public void onAnimationStart() {
		super.onAnimationStart();
		if (animationListener != null) {
			animationListener.onAnimationStart(getAnimation());
		}
	}

	/**
	 * Called when the animation finishes.
	 */
	@Override
	public void onAnimationEnd() {
		super.onAnimationEnd();
		if (animationListener != null) {
			animationListener.onAnimationEnd(getAnimation());
		}
	}

	public void setBackgroundColorRes(int colorRes) {
		// Resolves the resource to a colour and routes it through the override below, so only the
		// oval's paint changes.
		setBackgroundColor(getContext().getResources().getColor(colorRes));
	}

	@Override
	public void setBackgroundColor(int color) {
		// Only the oval's paint is recoloured, so the circular background and its shadow are kept;
		// with any other background type the call does nothing.
		if (getBackground() instanceof ShapeDrawable) {
			((ShapeDrawable) getBackground()).getPaint().setColor(color);
		}
	}

	private class ShadowOvalShape extends OvalShape {
		private RadialGradient gradient;
		private Paint shadowPaint = new Paint();
		private int diameter;

		public ShadowOvalShape(int shadowRadius, int diameter) {
			CircleImageView.this.shadowRadius = shadowRadius;
			this.diameter = diameter;
			gradient = new RadialGradient(this.diameter / 2, this.diameter / 2, CircleImageView.this.shadowRadius, new int[]{FILL_SHADOW_COLOR, 0x00000000}, null, Shader.TileMode.CLAMP);
			shadowPaint.setShader(gradient);
		}

		@Override
		public void draw(Canvas canvas, Paint paint) {
			final int viewWidth = CircleImageView.this.getWidth();
			final int viewHeight = CircleImageView.this.getHeight();
			// The outer circle is shadowRadius wider than the fill and uses the gradient paint;
			// the fill circle is then drawn over it, and both are centred in the view.
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2 + CircleImageView.this.shadowRadius), shadowPaint);
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
		}
	}
}
