/*
 * A profile header that shows a user's name, avatar, cover, gender, introduction and three counts.
 * It also chooses between the user-info block and the login block. setUserInfo stores the user and
 * the logged-in flag, and each click handler later reads one of them. The avatar, cover, intro,
 * login and player handlers act only when logged in; the foot and like handlers act only when a
 * user is set. Most handlers cast the context to Activity; onLoginClick passes it directly.
 */
package com.drarinix.zhangtu.view.setting;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinix.lib.common.util.DisplayInfo;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFootActivity;
import com.drarinix.zhangtu.activity.personal.PersonalLikeActivity;
import com.drarinix.zhangtu.activity.player.PlayerMainActivity;
import com.drarinix.zhangtu.activity.setting.SettingEditIntroActivity;
import com.drarinix.zhangtu.activity.setting.SettingEditPhotoActivity;
import com.drarinix.zhangtu.utils.ImageUtils2;
import com.drarinix.zhangtu.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoView extends LinearLayout {
	private User user;
	/**
	 * Stays false until setUserInfo runs, so the logged-in handlers do nothing before then.
	 */
	private boolean loggedIn;

	@BindView(R.id.textView_name)
	TextView textView_name;

	@BindView(R.id.textView_desc)
	TextView textView_desc;

	@BindView(R.id.draweeView_head)
	SimpleDraweeView draweeView_head;

	@BindView(R.id.draweeView_cover)
	SimpleDraweeView draweeView_cover;

	@BindView(R.id.imageView_gender)
	ImageView imageView_gender;

	@BindView(R.id.menu_player)
	SettingItemMenu menu_player;

	@BindView(R.id.imageView_line)
	ImageView imageView_line;

	@BindView(R.id.menu_foot)
	SettingItemMenu menu_foot;

	@BindView(R.id.menu_like)
	SettingItemMenu menu_like;

	@BindView(R.id.layout_userInfo)
	RelativeLayout layout_userInfo;

	@BindView(R.id.layout_login)
	RelativeLayout layout_login;

	public UserInfoView(Context context) {
		super(context);
		init(context);
	}

	public UserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_user_info, this, true);
		// Binding happens after inflation so the ids can be found among this view's children.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.menu_player)
	public void onPlayerClick(SettingItemMenu menu) {
		if (loggedIn) {
			PlayerMainActivity.launch((Activity) getContext());
		}
	}

	@OnClick(R.id.menu_foot)
	public void onFootClick(SettingItemMenu menu) {
		if (user != null) {
			// Needs user.uid and user.username, hence the null check on user rather than on
			// loggedIn.
			PersonalFootActivity.launch((Activity) getContext(), user.uid, user.username);
		}
	}

	@OnClick(R.id.menu_like)
	public void onLikeClick(SettingItemMenu menu) {
		if (user != null) {
			PersonalLikeActivity.launch((Activity) getContext(), user.uid, user.username);
		}
	}

	@OnClick({R.id.textView_login, R.id.imageView_login})
	public void onLoginClick() {
		if (loggedIn) {
			LoginActivity.luanch(getContext());
		}
	}

	@OnClick(R.id.draweeView_head)
	public void onAvatarClick() {
		if (loggedIn) {
			SettingEditPhotoActivity.luanch((Activity) getContext());
		}
	}

	@OnClick(R.id.textView_desc)
	public void onIntroClick() {
		if (loggedIn) {
			SettingEditIntroActivity.luanch((Activity) getContext());
		}
	}

	@OnClick(R.id.draweeView_cover)
	public void onCoverClick() {
		if (loggedIn) {
			SettingEditPhotoActivity.luanch((Activity) getContext());
		}
	}

	/**
	 * Visibility rules: logged in with a user shows the user-info block; logged in with no user
	 * shows the login block. Logged out, the user-info block is shown and the player menu and
	 * imageView_line are hidden.
	 */
	public void setUserInfo(User uUser, boolean isLoggedIn) {
		this.loggedIn = isLoggedIn;
		if (isLoggedIn) {
			menu_player.setVisibility(VISIBLE);
			imageView_line.setVisibility(VISIBLE);

			if (uUser != null) {
				layout_userInfo.setVisibility(VISIBLE);
				layout_login.setVisibility(GONE);
			} else {
				layout_userInfo.setVisibility(GONE);
				layout_login.setVisibility(VISIBLE);
			}
		} else {
			menu_player.setVisibility(GONE);
			imageView_line.setVisibility(GONE);

			layout_userInfo.setVisibility(VISIBLE);
			layout_login.setVisibility(GONE);
		}

		// A null user resets the three counts to "0" and replaces the cover, but leaves the name,
		// avatar, description and gender from any earlier call.
		user = uUser;
		if (uUser != null) {
			// The name is passed through StringUtils.truncate with a limit of 24.
			textView_name.setText(StringUtils.truncate(uUser.username, 24));

			// The avatar URI is requested at size 200 and the cover at the screen width from
			// DisplayInfo.
			Uri uriHead = ImageUtils2.getSizedUri(uUser.avatar, 200);
			draweeView_head.setImageURI(uriHead);

			Uri uriCover = ImageUtils2.getSizedUri(uUser.cover, DisplayInfo.screenWidth);
			draweeView_cover.setImageURI(uriCover);
			menu_player.setNum(uUser.friend_num);
			menu_foot.setNum(uUser.track_num);
			menu_like.setNum(uUser.record_likecnt);
			textView_desc.setText(uUser.description);

			imageView_gender.setVisibility(VISIBLE);
			// Gender "1" and "2" each pick an icon. Any other value, including null, makes the
			// icon INVISIBLE, so it still keeps its space in the layout.
			if ("1".equals(user.gender)) {
				imageView_gender.setImageResource(R.drawable.icon_man);
			} else if ("2".equals(user.gender)) {
				imageView_gender.setImageResource(R.drawable.icon_female);
			} else {
				imageView_gender.setVisibility(INVISIBLE);
			}
		} else {
			menu_player.setNum("0");
			menu_foot.setNum("0");
			menu_like.setNum("0");
			draweeView_cover.setImageURI(Uri.parse(""));
		}
	}
}
