/*
 * Binds a RecordRecommendFragment's swipe layout, page recycler view and back-to-top view from a
 * root, and returns an Unbinder that clears them. bind finds each required id and casts the first
 * two. It keeps the back-to-top view in the binding so its click listener can be detached after
 * the fragment field is gone. A binding may be unbound once.
 */
package com.drarinix.zhangtu.fragment.fresh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class RecordRecommendFragment$$ViewBinder<T extends RecordRecommendFragment> implements ViewBinder<T>
{
  @Override public Unbinder bind(Finder finder, final T target, Object source)
  {
    RecordRecommendBinder<T> viewBinding = createBinding(target);
    View view;
    // findRequiredView throws if fragment_record_recommend lacks this id, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    view = finder.findRequiredView(source, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    target.mPageRecyclerView = finder.castView(view, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    view = finder.findRequiredView(source, R.id.imb_back_to_top, "field 'mImbBackToTop' and method 'onClickBackToTop'");
    target.mImbBackToTop = view;
    // Held here because clearFields nulls target.mImbBackToTop but must still reach the view to
    // remove its listener.
    viewBinding.backToTopView = view;
    view.setOnClickListener(new RecordRecommendBackToTopClickListener(this, target));
    return viewBinding;
  }

  protected RecordRecommendBinder<T> createBinding(T target)
  {
    return new RecordRecommendBinder<T>(target);
  }

  protected static class RecordRecommendBinder<T extends RecordRecommendFragment> implements Unbinder {
    private T target;

    View backToTopView;

    protected RecordRecommendBinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null right after clearing, so calling unbind twice throws on this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.layout_swipe = null;
      target.mPageRecyclerView = null;

      // The listener goes first, while backToTopView still points at the bound view.
      backToTopView.setOnClickListener(null);
      target.mImbBackToTop = null;
    }
  }
}
