/*
 * A white text-entry panel for the body of a review. The constructor inflates and binds the
 * layout, posts an InputPostRunnable, then attaches an editor action listener and a text watcher,
 * each given this view. The OnEditSendListener set through setOnEditSendListtener is a package
 * field that those helpers can reach through the view. setData fills the box from a stored review.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;

/**
 * 景点评论Input
 */
public class ScenicCommentInput extends LinearLayout {
    Context context;
    @BindView(R.id.edit_input)
    EditText edit_input;
    @BindView(R.id.textview_num)
    TextView textview_num;

    /**
     * This stays null until setOnEditSendListtener is called.
     */
    OnEditSendListener listener;

    public void setOnEditSendListtener(OnEditSendListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the current text of edit_input, trimmed (as the spot review form takes its text).
     * The view is bound in the constructor, so this is valid once construction ends.
     */
    public String getContent(){
        return edit_input.getText().toString().trim();
    }
    public ScenicCommentInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ScenicCommentInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // setupView must come first: edit_input is null until ButterKnife.bind runs, and
        // bindListeners uses it.
        setupView();
        bindListeners();
    }

    private void bindListeners() {
        edit_input.setOnEditorActionListener(new EditorActionListener(this));
        edit_input.addTextChangedListener(new TextChangedWatcher(this));
    }


    public interface OnEditSendListener {
        public void onEditSend();
    }

    private void setupView() {
        setBackgroundColor(Color.WHITE);
        // The runnable is queued, so it runs later on the UI thread, after the inflation and
        // binding that follow.
        post(new InputPostRunnable(this));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_scenic_input,
                this);
        ButterKnife.bind(view);
    }

    public void setData(ScenicCommentRequestData requestData) {
        // Null or empty content leaves the box's current text untouched.
        if (!TextUtils.isEmpty(requestData.content)) {
            edit_input.setText(requestData.content);
            edit_input.setSelection(edit_input.length()); // a review loaded after the input took focus
        }
    }
}
