/*
 * Shows a full-screen activity after a publish that names the scenic spot and offers two next
 * steps: PublishFinishDialog opens PersonalFootActivity for the current user, or
 * PublicScenicCommentActivity for that spot. show starts it with the scenic id and name as extras.
 * onCreate binds the views and reads those extras back. onClick finishes this activity before
 * launching the chosen screen. finish is overridden to drop the default transition animation.
 */
package com.drarinix.zhangtu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PublicScenicCommentActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFootActivity;
import com.drarinix.zhangtu.utils.UserManager;

/**
 * 发布完成后弹出的对话框
 */
public class PublishFinishDialog extends Activity {

    private String scenicId,scenicName;

    @BindView(R.id.txt_scenic_name)
    TextView mTxtScenicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_finish_dialog);
        // Binding must come after setContentView and before initFromIntent, which writes into the
        // bound mTxtScenicName.
        ButterKnife.bind(this);

        initFromIntent();
    }

    private void initFromIntent() {
        scenicId = getIntent().getStringExtra("scenic_id");
        scenicName = getIntent().getStringExtra("scenic_name");
        mTxtScenicName.setText(scenicName);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Multiplying by 1 leaves the display size unchanged, so the window gets the full display
        // size, for example 1080 by 1920 on such a display.
        params.height = display.getHeight() * 1;
        params.width = display.getWidth() * 1;
        window.setAttributes(params);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_view_tour:
                finish();

                // getUser is dereferenced directly, so this path relies on a logged-in user; show
                // checks for one before starting the dialog.
                User clientUser = UserManager.getInstance().getUser();
                PersonalFootActivity.launch(this, clientUser.uid, clientUser.username);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
                break;
            case R.id.btn_publish_comment:
                finish();

                ScenicComment comment = new ScenicComment();
                comment.scenicid = scenicId;
                comment.name = scenicName;
                PublicScenicCommentActivity.luanch(this, comment, null);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
                break;

            case R.id.layout_root:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示发布完成后的对话框
     */
    public static void show(Context context, String scenicId, String scenicName) {
        // When no user is logged in, nothing is started and the call returns silently.
        if (!AppContext.isLogin())
            return;
        PresenterFactory.log( scenicId );
        PresenterFactory.log( scenicName );
        // FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context. The extra keys must
        // match the ones read in initFromIntent.
        Intent intent = new Intent(context, PublishFinishDialog.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("scenic_id", scenicId)
                .putExtra("scenic_name", scenicName);
        context.startActivity(intent);
    }
}
