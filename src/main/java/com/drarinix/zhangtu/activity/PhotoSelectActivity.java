/*
 * Hosts PhotoSelectFragment as the whole content of the screen and passes it two arguments read
 * from the launching intent. The fragment is added only when there is no saved state, so after the
 * activity is recreated the fragment manager's restored copy stays in place and no second copy is
 * stacked on it. The two static launchers start the screen for a result.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.fragment.PhotoSelectFragment;

public class PhotoSelectActivity extends BaseBackActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Missing extras fall back to 0 for the choose mode and 3 for the selected count. The
            // Fragment launcher below sets neither extra, so in that case the fragment always gets
            // 0 and 3.
            args.putInt("chosemode", getIntent().getIntExtra("chosemode",0));
            args.putInt("selectedpicnum", getIntent().getIntExtra("selectedpicnum",3));
            Fragment fragment = Fragment.instantiate(this, PhotoSelectFragment.class.getName(), args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * @param chooseMode   选择模式
     * @param selectedPicNum 已选图片数
     */
    public static void launcher(Activity activity, int requestCode,
                                int chooseMode, int selectedPicNum) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("chosemode", chooseMode);
        intent.putExtra("selectedpicnum", selectedPicNum);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This overload starts the activity through the fragment, so the result is delivered to that
     * fragment's onActivityResult. It puts no extras in the intent.
     */
    public static void launcher(Fragment currentFragment, int requestCode) {
        Intent intent = new Intent(currentFragment.getActivity(), PhotoSelectActivity.class);
        currentFragment.startActivityForResult(intent, requestCode);
    }
}
