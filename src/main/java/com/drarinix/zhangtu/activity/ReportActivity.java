/*
 * Lets the signed-in user report a scenic comment, a record or a trip. The user picks one of four
 * reasons by tapping, may add text, and the report is sent with the item's type and id. Each
 * launcher puts a data_type code and the item id into the intent, and initData reads the saved
 * user and both extras, finishing when any is missing. report() passes the uid, type, id, chosen
 * reason and text to BaseApi with a callback bound to this activity. showLoading, hideLoading and
 * toastMessage let that request drive the spinner and the messages.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

public class ReportActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {

    SwipeRefreshLayout refreshLayout;
    private ImageView checkIcon1;
    private ImageView checkIcon2;
    private ImageView checkIcon3;
    private ImageView checkIcon4;
    private EditText contentEdit;

    private User user;
    /**
     * Holds the view id of the row tapped last. It starts at 0, and Android resource ids are never
     * 0, so the first tap on any row passes the check in onClick.
     */
    private int checkedId;
    /**
     * Defaults to reason "1", so a report sent before any tap carries the first reason.
     */
    private String reportType = "1";
    private String dataType; // 6:景点点评 3:轨迹 4:锦囊
    private String dataId;

    /**
     * The three launchers differ only in the data_type code they put in the intent.
     */
    public static void launchFromScenicComment(Context context, String dataId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("data_type", "6");
        intent.putExtra("data_id", dataId);
        context.startActivity(intent);
    }

    public static void launchFromRecord(Context context, String dataId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("data_type", "3");
        intent.putExtra("data_id", dataId);
        context.startActivity(intent);
    }

    public static void launchFromTrip(Context context, String dataId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("data_type", "4");
        intent.putExtra("data_id", dataId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        checkIcon1 = (ImageView) findViewById(R.id.imageView_check_1);
        checkIcon2 = (ImageView) findViewById(R.id.imageView_check_2);
        checkIcon3 = (ImageView) findViewById(R.id.imageView_check_3);
        checkIcon4 = (ImageView) findViewById(R.id.imageView_check_4);
        contentEdit = (EditText) findViewById(R.id.editText_content);
    }

    @Override
    protected void initData() {
        user = SharedPreferencesUtil.getInstance().getUser();
        dataType = getIntent().getStringExtra("data_type");
        dataId = getIntent().getStringExtra("data_id");

        // Closes the page when no user is saved or when either extra is missing or empty.
        if (user == null || TextUtils.isEmpty(dataType) || TextUtils.isEmpty(dataId)) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar)findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new ReportBackClickListener(this));
        toolBar.setRightListener(new ReportSubmitClickListener(this));

        findViewById(R.id.layout_check_1).setOnClickListener(this);
        findViewById(R.id.layout_check_2).setOnClickListener(this);
        findViewById(R.id.layout_check_3).setOnClickListener(this);
        findViewById(R.id.layout_check_4).setOnClickListener(this);

    }

    /**
     * INVISIBLE rather than GONE keeps each icon's space, so the rows do not shift when the mark
     * moves.
     */
    public void resetCheck() {
        checkIcon1.setVisibility(View.INVISIBLE);
        checkIcon2.setVisibility(View.INVISIBLE);
        checkIcon3.setVisibility(View.INVISIBLE);
        checkIcon4.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Tapping the row already checked does nothing. Tapping another row clears all four icons,
        // shows that row's icon, records its id and sets reportType to the row's number. For
        // example, a tap on row 3 gives "3", and a second tap on row 3 changes nothing.
        int id = v.getId();
        switch (id) {
            case R.id.layout_check_1:
                if (checkedId != id) {
                    resetCheck();
                    checkIcon1.setVisibility(View.VISIBLE);
                    checkedId = id;
                    reportType = "1";
                }
                break;
            case R.id.layout_check_2:
                if (checkedId != id) {
                    resetCheck();
                    checkIcon2.setVisibility(View.VISIBLE);
                    checkedId = id;
                    reportType = "2";
                }
                break;
            case R.id.layout_check_3:
                if (checkedId != id) {
                    resetCheck();
                    checkIcon3.setVisibility(View.VISIBLE);
                    checkedId = id;
                    reportType = "3";
                }
                break;
            case R.id.layout_check_4:
                if (checkedId != id) {
                    resetCheck();
                    checkIcon4.setVisibility(View.VISIBLE);
                    checkedId = id;
                    reportType = "4";
                }
                break;
        }
    }

    public void report() {
        // The text is read at send time and may be empty. The result is handled by a
        // ReportRequestCallback bound to this activity.
        String content = contentEdit.getText().toString();
        BaseApi.reportContent(user.uid, dataType, dataId, reportType, content,
                "report", new ReportRequestCallback(this));
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initView. Posting to the layout runs the change
        // on the UI thread after any pending layout pass.
        if (refreshLayout != null) {
            refreshLayout.post(new ShowRefreshRunnable(this));
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new HideRefreshRunnable(this));
        }
    }

    @Override
    public void toastMessage(String message, int duration) {
        runOnUiThread(new ReportToastRunnable(this, message, duration));
    }

}
