/*
 * Shows a QR code image together with its owner's avatar, gender icon and name. The two launch
 * helpers set "from": 0 for a trip member, with the member and a description passed in, and 1 for
 * the logged-in user, who is read from SharedPreferencesUtil. initData reads the extras, then
 * fills titles and header through applyTitles and bindInfo, and finally posts QRCodeImageLoadTask
 * to the image view when a URL is given.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.MembersData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class QRCodeActivity extends BaseBackActivity {

    /**
     * Package-visible, so QRCodeImageLoadTask in this package can reach the URL and the image
     * view.
     */
    String qrcodeUrl;
    SimpleDraweeView qrcodeImage;
    private CngToolBar toolBar;
    private SimpleDraweeView headerImage;
    private ImageView genderIcon;
    private TextView nameView;
    private TextView descView;
    private TextView scanDescView;

    private Handler handler = new QRCodeHandler(this);
    private String desc;
    private MembersData.Member member;
    /**
     * 0 means trip and 1 means user; a missing extra reads as 0.
     */
    private int from;

    public static void launchFromTrip(Context context, String qrcodeUrl, MembersData.Member member, String desc) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("qrcode_url", qrcodeUrl);
        intent.putExtra("from", 0);
        intent.putExtra("member", member);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }

    public static void launchFromUser(Context context, String qrcodeUrl) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("qrcode_url", qrcodeUrl);
        intent.putExtra("from", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        qrcodeImage = (SimpleDraweeView) findViewById(R.id.img_qrcode);
        headerImage = (SimpleDraweeView) findViewById(R.id.sd_header);
        genderIcon = (ImageView) findViewById(R.id.imageview_gender);
        nameView = (TextView) findViewById(R.id.textview_name);
        descView = (TextView) findViewById(R.id.textview_desc);
        scanDescView = (TextView) findViewById(R.id.txt_scan_desc);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            qrcodeUrl = intent.getStringExtra("qrcode_url");
            from = intent.getIntExtra("from", 0);
            desc = intent.getStringExtra("desc");
            member = intent.getParcelableExtra("member");
            applyTitles(from);
            bindInfo();
        }

        if (!TextUtils.isEmpty(qrcodeUrl)) {
            // Posted to the image view so the load runs later on the UI thread rather than inside
            // initData; it is skipped for a null or empty URL.
            qrcodeImage.post(new QRCodeImageLoadTask(this));
        }

    }

    private void bindInfo() {
        // Gender "1" picks the male icon and "2" the female icon, and any other value hides the
        // icon with INVISIBLE, which keeps its space. For a trip with no member, only the
        // description is set.
        if (from == 0) {
            if (member != null) {
                headerImage.setImageURI(Uri.parse(member.getAvatar()));
                String gender = member.getGender();
                if ("1".equals(gender)) {
                    genderIcon.setImageResource(R.drawable.icon_man);
                } else if ("2".equals(gender)) {
                    genderIcon.setImageResource(R.drawable.icon_female);
                } else {
                    genderIcon.setVisibility(View.INVISIBLE);
                }

                nameView.setText(member.getUsername());
            }

            descView.setText(desc);
        } else if (from == 1) {
            // The user comes from stored preferences, and the name is passed to
            // StringUtils.ellipsize with a limit of 24.
            User user = SharedPreferencesUtil.getInstance().getUser();
            headerImage.setImageURI(Uri.parse(user.avatar));
            String gender = user.gender;
            if ("1".equals(gender)) {
                genderIcon.setImageResource(R.drawable.icon_man);
            } else if ("2".equals(gender)) {
                genderIcon.setImageResource(R.drawable.icon_female);
            } else {
                genderIcon.setVisibility(View.INVISIBLE);
            }

            nameView.setText(StringUtils.ellipsize(user.username, 24));
        }
    }

    private void applyTitles(int from) {
        // A from value other than 0 or 1 leaves the layout's default title and scan text.
        switch (from) {
            case 0:
                toolBar.setTitle(R.string.trip_qrcode_title);
                scanDescView.setText(R.string.trip_qrcode_des);
                break;
            case 1:
                toolBar.setTitle(R.string.user_qrcode_title);
                scanDescView.setText(R.string.user_qrcode_des);
                break;
        }
    }

    @Override
    protected void setListener() {
        // The back arrow is handled by QRCodeBackClickListener, which receives this activity.
        toolBar.setLeftListener(new QRCodeBackClickListener(this));
    }
}
