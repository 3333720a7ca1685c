/*
 * Lets a vertical container scroll its own content with touch drags and flings, and hands the
 * gesture to an inner list once the content reaches a sticky point. onInterceptTouchEvent records
 * the down position and takes over a move that passes the touch slop when canScrollInDirection
 * allows it. onTouchEvent then moves the scroll position through applyOverScroll, clamped to
 * 0..computeVerticalScrollRange(), and starts a fling on release, which computeScroll steps each
 * frame through the same clamp. Both touch methods share lastTouchY, activePointerId, dragging and
 * the velocity tracker. headerView must be set before any of this runs, since the range and the
 * sticky point read it.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarinix.zhangtu.R;

public class ScrollContainer extends LinearLayout {

	/**
	 * Scales both the drag distance and the fling velocity, so content moves faster than the
	 * finger: a 20px drag scrolls 27px, and a 2000px/s release flings at 2700px/s.
	 */
	private static final double OVER_SHOOT_MULTIPLE = 1.35;

	private int touchSlop;        //滑动最小距离

	private int minFlingVelocity;    //惯性最小加速度

	private int maxFlingVelocity;    //惯性最大加速度
	private VelocityTracker velocityTracker;   //追踪触摸速度，计算惯性

	private ScrollerCompat scroller;       //惯性

	private int lastTouchY;

	/**
	 * -1 means no pointer is tracked; it is set from the down event and cleared back to -1 when a
	 * drag ends.
	 */
	private int activePointerId = -1;
	View headerView;
	View stickyView;
	private View contentView;

	int headerViewId;
	// Header height measured after the first layout: the sticky view fills the container less it.
	int pendingScroll;

	private int stickyViewId;
	private int contentViewId;

	private boolean dragging;    //是否正在滑动

	/**
	 * Inner list checked by isListAtTop; while it is null the list counts as at top, so any
	 * downward drag past the slop is taken by the container.
	 */
	private View currentList;
	int currentPosition;

	public ScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		scroller = ScrollerCompat.create(getContext(), null);
		setFocusable(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setWillNotDraw(false);
		setOrientation(VERTICAL);
		setClipChildren(false);

		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

		// Styleable indexes 0, 1 and 2 are read as the header, sticky and content view ids; an
		// absent attribute leaves View.NO_ID.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScrollContainer);
		contentViewId = a.getResourceId(2, View.NO_ID);
		headerViewId = a.getResourceId(0, View.NO_ID);
		stickyViewId = a.getResourceId(1, View.NO_ID);
		a.recycle();

		getViewTreeObserver().addOnGlobalLayoutListener(new ScrollContainerLayoutListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Exactly two children are required, checked once inflation completes; the content and
		// sticky views are then looked up by the ids read in initAttributes.
		if (getChildCount() != 2) {
			throw new RuntimeException("子view必须为2");
		}
		contentView = findViewById(contentViewId);
		stickyView = findViewById(stickyViewId);
	}

	@Override
	protected int computeVerticalScrollRange() {
		// Maximum scrollY is the content height less the header height, e.g. 1800 - 300 allows
		// 0..1500; the drag clamp, the fling bounds and computeScroll all use it.
		return contentView.getHeight() - headerView.getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// After the normal LinearLayout pass, children are measured again. Width comes from the
		// parent spec less horizontal padding. Height is exact only for a positive pixel height
		// and UNSPECIFIED otherwise, so match_parent or wrap_content children take their natural
		// height and may be taller than the container, which is what gives it room to scroll. The
		// container's own size stays as super measured it.
		for (int i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			int wSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
			int hSpec = layoutParams.height > 0
					? MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(wSpec, hSpec);
		}
	}

	/**
	 * Called on each down in onInterceptTouchEvent so samples from an earlier gesture don't feed
	 * the next fling; an existing tracker is reused.
	 */
	private void resetVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		} else {
			velocityTracker.clear();
		}
	}

	/**
	 * onTouchEvent may run while no tracker exists, e.g. after a previous up recycled it, so one
	 * is obtained on demand.
	 */
	private void ensureVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * Returns the tracker to its pool and nulls the field so it isn't touched afterwards.
	 */
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = MotionEventCompat.getActionMasked(ev);

		// 如果是拖动事件且dragging = true则拦截. 拖动过程中需要不断分发move, 因此需要拦截.
		if (action == MotionEvent.ACTION_MOVE && dragging) {
			return true;
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				//按下的时候肯定不拦截，但必须记录一些初始值，否则，如果要拦截的时候再取值的话，已经移动位置了。
				lastTouchY = (int) ev.getY();
				activePointerId = MotionEventCompat.getPointerId(ev, 0);

				// Stopping a running fling makes a touch halt the content where it is.
				scroller.abortAnimation();
				resetVelocityTracker();
				velocityTracker.addMovement(ev);
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				//ACTION_MOVE事件中判断是否要拦截
				final int activePointerPos = activePointerId;
				if (activePointerPos != -1) {
					final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);

					if (pointerIndex != -1) {
						int newY = (int) MotionEventCompat.getY(ev, pointerIndex);
						// A positive delta means the finger moved up: last 500, new 470 gives 30.
						int delta = lastTouchY - newY;

						// Inside the slop nothing is decided, so taps and small movements still
						// reach the children; only moves past it are added to the tracker here.
						if (Math.abs(delta) > touchSlop) {
							dragging = canScrollInDirection(delta);
							if (dragging) {
								// lastTouchY moves only when the container takes the gesture, so
								// onTouchEvent's first delta starts from the point of takeover.
								lastTouchY = newY;
							}

							velocityTracker.addMovement(ev);
						}
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				// 父容器放弃对触摸事件流的控制, 直接不拦截, 同时重置状态
				dragging = false;
				recycleVelocityTracker();
				break;
			}
		}

		// Returning true makes the framework cancel the children's gesture and send the rest of it
		// to onTouchEvent.
		return dragging;
	}

	/**
	 * A finger moving up scrolls the container until the sticky point, after which the list gets
	 * the gesture; a finger moving down is taken only once the inner list is back at its top, so
	 * the list scrolls back first.
	 */
	private boolean canScrollInDirection(float delta) {
		// finger up ; list scroll up ; listView scroll down to top ; finger down ; list scroll down ;
		return delta > 0 ? !isAtStickyPoint() : isListAtTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		ensureVelocityTracker();

		final int action = MotionEventCompat.getActionMasked(ev);

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				scroller.abortAnimation();
				lastTouchY = (int) ev.getY();
				activePointerId = MotionEventCompat.getPointerId(ev, 0);
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (dragging) {
					final VelocityTracker velocityTracker = this.velocityTracker;
					// The velocity is in pixels per second, capped at maxFlingVelocity, then
					// scaled. It is negated because a finger moving up reports negative y velocity
					// but must raise scrollY: -2000 becomes -2700, then fling(2700).
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					int velocity = (int) (VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId) * OVER_SHOOT_MULTIPLE);

					// Releases slower than the platform minimum end the drag without a fling.
					if (Math.abs(velocity) > minFlingVelocity) {
						fling(-velocity);
					}

					activePointerId = -1;
					dragging = false;
				}
				// 继续执行 ACTION_CANCEL 的处理
			}

			// Also reached by falling through from ACTION_UP; after a drag the up block has
			// already cleared dragging, so this block acts only when a cancel ends a drag.
			case MotionEvent.ACTION_CANCEL: {
				if (dragging) {
					activePointerId = -1;
					dragging = false;
					lastTouchY = (int) ev.getY();
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// With no tracked pointer, or with that pointer gone from the event, the index is
				// -1 and the move is ignored.
				final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);

				if (activePointerIndex != -1) {
					int newY = (int) MotionEventCompat.getY(ev, activePointerIndex);
					float deltaY = lastTouchY - newY;

					// When the container gets the gesture without intercepting it first, the drag
					// decision is made here. The slop is taken off the first delta so the content
					// doesn't jump: a 30px move with a 24px slop leaves 6px, which is 8px after
					// scaling.
					if (!dragging && Math.abs(deltaY) > touchSlop) {
						dragging = canScrollInDirection(lastTouchY - newY);

						if (deltaY > 0) {
							deltaY -= touchSlop;
						} else {
							deltaY += touchSlop;
						}
					}

					if (dragging) {
						// Scroll to follow the motion event
						final int range = computeVerticalScrollRange();

						// No overscroll margin is passed, so scrollY is clamped to 0..range;
						// hitting an edge clears the tracker so a release there doesn't fling.
						if (applyOverScroll(
								0,
								Math.round((int) (deltaY * OVER_SHOOT_MULTIPLE)),
								0,
								getScrollY(),
								0,
								range,
								0,
								0,
								true)) {
							// Break fling velocity if we impacted an edge
							velocityTracker.clear();
						}

						// The next delta is measured from the first pointer's y, read with getY().
						lastTouchY = (int) ev.getY();
					}
				}
				break;
			}
		}

		// Each event, the down included, is added only after it is handled, so the up event's own
		// sample is not part of the velocity computed above.
		if (velocityTracker != null) {
			velocityTracker.addMovement(ev);
		}

		// Always consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public void computeScroll() {
		// While a fling runs, each call moves by the gap between the scroller's position and the
		// current scroll, through the same clamp as dragging, so the content never passes 0 or the
		// range even though the fling allows overshoot.
		if (scroller.computeScrollOffset()) {
			final int oldX = getScrollX();
			final int oldY = getScrollY();
			final int x = scroller.getCurrX();
			final int y = scroller.getCurrY();

			if (oldX != x || oldY != y) {
				final int range = computeVerticalScrollRange();

				applyOverScroll(
						x - oldX,
						y - oldY,
						oldX,
						oldY,
						0,
						range,
						0,
						0,
						false);
			}
		}
	}

	/**
	 * Starts a fling unless it would push past an edge the content already sits at: at scrollY 0 a
	 * negative velocity is refused, and at the range a positive one is. A positive velocity
	 * increases scrollY. The scroller gets a y overscroll of half the range, and
	 * postInvalidateOnAnimation drives computeScroll for the following frames.
	 */
	public void fling(int velocityY) {
		final int scrollY = getScrollY();

		final boolean canFling = (scrollY > 0 || velocityY > 0)
				&& (scrollY < computeVerticalScrollRange() || velocityY < 0);

		if (canFling && getChildCount() > 0) {
			scroller.fling(
					getScrollX(),
					getScrollY(),
					0,
					velocityY,
					0,
					0,
					0,
					computeVerticalScrollRange(),
					0,
					computeVerticalScrollRange() / 2);

			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void setCurrentList(View list) {
		currentList = list;
	}

	/**
	 * Applies the already clamped position; the clamped flags aren't needed here.
	 */
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.scrollTo(scrollX, scrollY);
	}

	/**
	 * Adds the deltas to the given position, widens the bounds by the max overscroll only when the
	 * overscroll mode permits it, clamps, applies the result through onOverScrolled and returns
	 * whether either axis was clamped. Both callers here pass zero overscroll and a zero x range,
	 * so x stays 0 and y stays within 0..scrollRangeY.
	 */
	boolean applyOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
							int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		final int overScrollMode = ViewCompat.getOverScrollMode(this);
		final int horizontalScrollRange = computeHorizontalScrollRange();
		final int horizontalScrollExtent = computeHorizontalScrollExtent();
		final boolean canScrollHorizontal = horizontalScrollRange > horizontalScrollExtent;
		final int verticalScrollRange = computeVerticalScrollRange();
		final int verticalScrollExtent = computeVerticalScrollExtent();
		final boolean canScrollVertical = verticalScrollRange > verticalScrollExtent;
		final boolean overScrollHorizontal = overScrollMode == OVER_SCROLL_ALWAYS ||
				(overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal);
		final boolean overScrollVertical = overScrollMode == OVER_SCROLL_ALWAYS ||
				(overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical);

		int newScrollX = scrollX + deltaX;
		if (!overScrollHorizontal) {
			maxOverScrollX = 0;
		}

		int newScrollY = scrollY + deltaY;
		if (!overScrollVertical) {
			maxOverScrollY = 0;
		}

		// Clamp values if at the limits and record
		final int left = -maxOverScrollX;
		final int right = maxOverScrollX + scrollRangeX;
		final int top = -maxOverScrollY;
		final int bottom = maxOverScrollY + scrollRangeY;

		boolean clampedX = false;
		if (newScrollX > right) {
			newScrollX = right;
			clampedX = true;
		} else if (newScrollX < left) {
			newScrollX = left;
			clampedX = true;
		}

		boolean clampedY = false;
		if (newScrollY > bottom) {
			newScrollY = bottom;
			clampedY = true;
		} else if (newScrollY < top) {
			newScrollY = top;
			clampedY = true;
		}

		onOverScrolled(newScrollX, newScrollY, clampedX, clampedY);

		return clampedX || clampedY;
	}

	/**
	 * The sticky point is reached once the content has scrolled up to the header's top; upward
	 * drags past it go to the list.
	 */
	private boolean isAtStickyPoint() {
		return getScrollY() >= headerView.getTop();
	}

	/**
	 * True when no list is set or its type isn't handled. A list counts as at top when position 0
	 * is visible and the first child's top (with its decoration's space) equals the list's top padding.
	 */
	private boolean isListAtTop() {
		boolean result = true;

		if (currentList instanceof ListView) {
			ListView listView = (ListView) currentList;
			if (listView.getFirstVisiblePosition() != 0) {
				result = false;
			} else {
				// An empty ListView counts as at top.
				result = listView.getChildCount() == 0 || listView.getChildAt(0).getTop() == listView.getPaddingTop();
			}
		} else if (currentList instanceof RecyclerView) {
			RecyclerView recyclerView = (RecyclerView) currentList;
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

			// When layoutManager.getItemCount() is not positive, or the layout manager is of another type,
			// the result stays true.
			if (layoutManager.getItemCount() > 0) {
				if (layoutManager instanceof LinearLayoutManager) {
					if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() != 0) {
						result = false;
					} else {
						// getDecoratedTop includes the decoration space above the child, so the
						// comparison holds for a settled list with a top decoration.
						result = layoutManager.getDecoratedTop(recyclerView.getChildAt(0)) == recyclerView.getPaddingTop();
					}
				} else if (layoutManager instanceof StaggeredGridLayoutManager) {
					// Looks for position 0 among the positions returned by findFirstVisibleItemPositions(null). Only then is
					// the first child's top compared with the padding.
					int[] visiblePositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions((int[]) null);

					boolean hasFirstItem = false;
					int firstItemPosition = 0;
					// Any span showing position 0 counts, e.g. first positions {2, 0, 1} qualify.
					for (int visibleItemPosition : visiblePositions) {
						if (visibleItemPosition == firstItemPosition) {
							hasFirstItem = true;
							break;
						}
					}

					if (hasFirstItem) {
						result = layoutManager.getDecoratedTop(recyclerView.getChildAt(0)) == recyclerView.getPaddingTop();
					} else {
						result = false;
					}
				}
			}
		}

		return result;
	}
}
