/*
 * Share button of CalendarPhotoActivity: shares the photo on the current pager page through
 * ShareActivity. It sends the slogan, the share link, the image and an author credit.
 */
package com.drarinix.zhangtu.activity;

import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.bean.CalendarPhotoInfo;
import com.drarinix.zhangtu.utils.ShareTextUtil;

class CalendarPhotoShareClickListener implements View.OnClickListener {
    final CalendarPhotoActivity activity;

    CalendarPhotoShareClickListener(CalendarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = this.activity.viewPager.getCurrentItem();
        CalendarPhotoInfo.ImgEntity entity = this.activity.pagerAdapter.getImage(position);
        // Nothing happens when the adapter has no image at that position or the image has no
        // calendarImg address.
        if (entity != null && !TextUtils.isEmpty(entity.calendarImg)) {
            ShareActivity.luanch(this.activity, entity.id, 14, ShareTextUtil.getSlogan(), entity.share_url, entity.calendarImg, true, "Photo by " + entity.author);
        }
    }
}
