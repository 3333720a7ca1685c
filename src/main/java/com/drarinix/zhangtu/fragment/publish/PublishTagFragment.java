/*
 * Screen for choosing the tags of a post, with three groups: tags already added, history tags and
 * hot tags. Tags passed in under "tags" fill the added list and seed the presenter. Taps and typed
 * input become index-based calls on the presenter, which answers through showLoading,
 * showHistoryTags, showHotTags and finishWithTags. finishWithTags redraws the added list and
 * passes the final tags back in two ways: a message to the host and the activity result.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.view.LoadingView;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.mvp.presenter.PublishTagPresenterImpl;
import com.drarinix.zhangtu.mvp.contract.publishtag.PublishTagPresenter;
import com.drarinix.zhangtu.mvp.contract.publishtag.PublishTagView;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */

public class PublishTagFragment extends BaseUIFragment implements PublishTagView {

    @BindView(R.id.title_bar)
    CngToolBar mTitleBar;
    @BindView(R.id.edit_tag)
    EditText mEditTag;
    @BindView(R.id.tag_aready_add)
    FlowLayoutWithMore mTagAreadyAdd;
    @BindView(R.id.txt_publish_tag_history)
    TextView mTxtHistory;
    @BindView(R.id.tag_history)
    FlowLayoutWithMore mTagHistory;
    @BindView(R.id.layout_publish_tag_history)
    FrameLayout mLayoutHistory;
    @BindView(R.id.tag_hot)
    FlowLayoutWithMore mTagHot;
    @BindView(R.id.loading_publish_tag_hot)
    LoadingView mLoadingView;

    PublishTagPresenter presenter;
    private Unbinder unbinder;

    // Number of history tags shown; hot tags are indexed after them.
    private int historyCount;


    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publish_tag, container, false);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(View view) {
        // loadTags must run first, because it creates the presenter that start is called on.
        loadTags();
        presenter.start();
    }

    private void loadTags() {
        Bundle arguments = getArguments();
        List<Tag> tags = null;
        if (arguments != null) {
            // The passed list is drawn with closable tiles and also handed to the presenter.
            // Without arguments the presenter gets null and nothing is drawn here. This line reads
            // mTagAreadyAdd, so it relies on the binding done in initView.
            tags = arguments.getParcelableArrayList("tags");
            mTagAreadyAdd.setTagsWithLayout(tags, R.layout.tag_gray1_with_close);
        }
        setPresenter(new PublishTagPresenterImpl(this, tags));
    }

    @Override
    protected void setListener(View view) {
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //删除点击的已有标签
        mTagAreadyAdd.setOnTagClickListener(new FlowLayoutWithMore.OnTagClickListener() {
            @Override
            public void onTagClick(View view, String tagId, Object object) {
                // A tile with no tag object is the trailing "more" tile, which is not a tag.
                if (object == null) return;
                // The tile's position among the added tiles is the index the presenter deletes.
                presenter.delete(mTagAreadyAdd.indexOfChild(view));
            }
        });

        // 点击标签，加入已有标签
        mTagHistory.setOnTagClickListener(new FlowLayoutWithMore.OnTagClickListener() {
            @Override
            public void onTagClick(View view, String tagId, Object object) {
                if (object == null) return;
                // Inserting at the current child count appends the tag: with two tags added, the
                // history tag goes to position 2. The second argument is the tile's index in the
                // history list.
                presenter.insert(mTagAreadyAdd.getChildCount(), mTagHistory.indexOfChild(view));
            }
        });

        mTagHot.setOnTagClickListener(new FlowLayoutWithMore.OnTagClickListener() {
            @Override
            public void onTagClick(View view, String tagId, Object object) {
                if (object == null) return;
                // Same append rule as history. The presenter counts history tags first, so the
                // hot index comes after them.
                presenter.insert(mTagAreadyAdd.getChildCount(), historyCount + mTagHot.indexOfChild(view));
            }
        });

        mEditTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its actionId, hands the whole typed text to the
                // presenter. Returning true marks the action as handled.
                presenter.addInput(mEditTag.getText().toString());
                return true;
            }
        });
    }

    @Override
    protected void releaseViews() {
        // Unbinding nulls all eight view fields; a second call would throw from the unbinder.
        unbinder.unbind();
        presenter.destroy();
    }

    public void setPresenter(PublishTagPresenter presenter) {
        this.presenter = PresenterFactory.checkNotNull(presenter);
    }

    @Override
    public void showLoading(boolean ifShow) {
        // This replaces the inherited dialog toggle. This fragment never creates loadingDialog, so
        // loading shows only as the inline view over the hot tags.
        mLoadingView.setVisibility(ifShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHotTags(List<Tag> hotTag) {
        mTagHot.setTagsWithLayout(hotTag, R.layout.tag_gray1);
    }

    @Override
    public void showHistoryTags(List<Tag> historyTags) {
        // A null or empty list leaves the label and frame as the layout sets them, and keeps
        // historyCount unchanged.
        if (historyTags != null && !historyTags.isEmpty()) {
            mTxtHistory.setVisibility(View.VISIBLE);
            mLayoutHistory.setVisibility(View.VISIBLE);
            mTagHistory.setTagsWithLayout(historyTags, R.layout.tag_gray1);
            historyCount = historyTags.size();
        }
    }

    @Override
    public void finishWithTags(List<Tag> tags) {
        mTagAreadyAdd.removeAllViews(); // setTagsWithLayout leaves the last tag shown when none is left
        mTagAreadyAdd.setTagsWithLayout(tags,R.layout.tag_gray1_with_close);
        // Message type 4 carries a fresh copy of the list to the host when the host implements
        // MessageHandler. The intent extra gets a second copy, so neither shares the presenter's
        // list.
        sendMessage(4, new ArrayList<Tag>(tags));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tags", new ArrayList<>(tags));
        intent.putExtras(bundle);
        // This only sets the result; this method does not finish the activity.
        getActivity().setResult(Activity.RESULT_OK, intent);
    }
}
