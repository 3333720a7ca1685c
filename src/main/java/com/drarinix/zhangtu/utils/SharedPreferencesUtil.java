package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarinix.core.util.PrefKeyHelper;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.bean.Update;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.upload.PublishBean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * SharedPreferences 工具类
 */
public class SharedPreferencesUtil implements Serializable {

	// 申明对象
	private static SharedPreferencesUtil instance = new SharedPreferencesUtil();
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	private static Context context;
	private com.google.gson.Gson gson = new com.google.gson.Gson();

	private static final long serialVersionUID = 1L;

	public static void setContext(Context context) {
		SharedPreferencesUtil.context = context;
	}

	// 得到实例
	public static SharedPreferencesUtil getInstance() {
		// setContext must be called before the first getInstance, or this throws. prefs and the
		// single shared editor are created once, from whichever context is set at that first call.
		if(context == null) throw new IllegalArgumentException("未初始化");
		if (prefs == null && context != null) {
			prefs = context.getSharedPreferences("liuyan.shareInfo",
					Context.MODE_PRIVATE);
			editor = prefs.edit();
		}
		return instance;
	}

	public boolean setSinaLogin(boolean isLogin) {
		editor.putBoolean("sina", isLogin);
		return editor.commit();
	}

	/**
	 * Returns "" when no user is stored or when getUser rejects the stored JSON.
	 */
	public String getUid() {
		User user = getUser();
		if(user != null && !TextUtils.isEmpty(user.uid)) return user.uid;
		return "";
	}

	public boolean setUnionId(String unionId) {
		editor.putString("unionid", unionId);
		return editor.commit();
	}

	public String getUnionId() {
		String unionId = prefs.getString("unionid", "");
		return unionId;
	}

	public boolean setAccessToken(String token) {
		editor.putString("accesstoken", token);
		return editor.commit();
	}

	public boolean setSinaOpenId(String openId) {
		editor.putString("sinaopenid", openId);
		return editor.commit();
	}

	public boolean setSinaLoginTime(long loginTime) {
		editor.putLong("sinalogintime", loginTime);
		return editor.commit();
	}

	public boolean setRegionVersion(String version) {
		editor.putString("region_version", version);
		return editor.commit();
	}

	public String getRegionVersion() {
		return prefs.getString("region_version", "");
	}

	public boolean setUserHashCode(int hashCode) {
		editor.putInt(PrefKeyHelper.encodeKey("userhashcode"), hashCode);
		return editor.commit();
	}

	public int getUserHashCode() {
		return prefs.getInt(PrefKeyHelper.encodeKey("userhashcode"), 0);
	}

	/**
	 * An empty string counts as "no user", because getUser returns null for empty JSON.
	 */
	public boolean clearUserJson() {
		editor.putString(PrefKeyHelper.encodeKey("userjson"), "");
		return editor.commit();
	}

	/** 设置用户 Json */
	public boolean setUser(User user) {
		// The hash is taken from the raw JSON, before URL encoding. getUser decodes first and then
		// compares, so both sides must hash the same unencoded string.
		try {
			String json = gson.toJson(user);
			// setUserHashCode commits on its own, so the hash is written before the JSON is.
			setUserHashCode(json.hashCode());
			editor.putString(PrefKeyHelper.encodeKey("userjson"), URLEncoder.encode(json, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return editor.commit();
	}

	public User getUser() {
		String userjson = null;
		try {
			userjson = URLDecoder.decode(prefs.getString(PrefKeyHelper.encodeKey("userjson"), ""),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Returns null when nothing is stored or the hash differs. Any edit to the stored JSON
		// outside setUser makes it unreadable here.
		if(!TextUtils.isEmpty(userjson)
				&& getUserHashCode() == userjson.hashCode()) {//判断用户是否被篡改
			return JsonUtil.fromJson(userjson, User.class);
		}
		return null;
	}

	/** 设置检查更新信息 */
	public boolean setUpdate(Update update) {
		editor.putString("update", gson.toJson(update));
		return editor.commit();
	}

	/** 获取检查更新信息 */
	public Update getUpdate() {
		// Returns null when nothing is stored; getScenicFilter returns a new default object
		// instead.
		String json = prefs.getString("update", "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return JsonUtil.fromJson(json, Update.class);
	}

	public boolean setScenicFilter(ScenicFilter filter) {
		editor.putString("scenicfilter", gson.toJson(filter));
		return editor.commit();
	}

	public ScenicFilter getScenicFilter() {
		String json = prefs.getString("scenicfilter", "");
		if (TextUtils.isEmpty(json)) {
			return new ScenicFilter();
		}
		return gson.fromJson(json, ScenicFilter.class);
	}

	/** 是否登录 */
	public boolean isLoggedIn() {
		User user = getUser();
		if(user != null && !TextUtils.isEmpty(user.uid)) return true;
		return false;
	}

	/** 获取行程 id */
	public String getTripId() {
		return prefs.getString("trip_id", "");
	}
	public void setTripId(String tripId) {
		editor.putString("trip_id", tripId);
		editor.commit();
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0L);
	}

	public void setLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	//保存标签
	public boolean setSelecteds(String selecteds) {
		editor.putString("selecteds", selecteds);
		return editor.commit();
	}

	//获取标签
	public String getSelecteds() {
		// This comma-separated default is returned until setSelecteds stores a value.
		return prefs.getString("selecteds", "1,2,5,16,21,33,40,41,42,43");
	}

	public boolean setSceniccommentTag(String selecteds) {
		editor.putString("sceniccommenttag", selecteds);
		return editor.commit();
	}

	public String getSceniccommentTag() {
		return prefs.getString("sceniccommenttag", "");
	}

	public boolean setUserClinkId(String userClinkId) {
		editor.putString("userclinkid", userClinkId);
		return editor.commit();
	}

	public String getUserClinkId() {
		return prefs.getString("userclinkid", "");
	}

	public boolean setGuideShown() {
		editor.putBoolean("isGuideShow", true);
		return editor.commit();
	}

	public boolean isOtherLoginDialogShown() {
		return prefs.getBoolean("isOperOtherLoginDialog", false);
	}

	public boolean setOtherLoginDialogShown(boolean isOper) {
		editor.putBoolean("isOperOtherLoginDialog", isOper);
		return editor.commit();
	}

	public boolean isGuideShown() {
		return prefs.getBoolean("isGuideShow", false);
	}

	/**
	 * Returns null, not an empty list, when the "upload" key was never written or was cleared.
	 * Otherwise it returns only entries whose uid equals the current uid, and drops entries that
	 * parse to null. The order is not kept, because the entries come from a set.
	 */
	public List<PublishBean> getUploadBeans() {
		return getUploadBeans(getUid());
	}

	private List<PublishBean> getUploadBeans(String uid) {
		Set<String> jsonStr = prefs.getStringSet("upload", null);
		List<PublishBean> result = null;
		if (jsonStr != null) {
			result = new LinkedList<>();
			for (String json : jsonStr) {
				PublishBean bean = JsonUtil.fromJson(json, PublishBean.class);
				if (bean != null && TextUtils.equals(bean.uid, uid)) {
					result.add(bean);
				}
			}
		}
		return result;
	}

	/** To its own user's drafts, as removeUpload: an upload may fail after she has signed out. */
	public void addUpload(PublishBean uploadBean) {
		if (uploadBean != null) {
			List<PublishBean> uploadBeans = getUploadBeans(uploadBean.uid);
			if (uploadBeans == null) {
				uploadBeans = new LinkedList<>();
			}
			// Duplicates are found through PublishBean.equals. Inserting at index 0 does not
			// survive saving, because the entries are stored as a set.
			if (!uploadBeans.contains(uploadBean)) {
				uploadBeans.add(0, uploadBean);
				saveUploads(uploadBean.uid, uploadBeans);
			}
		}
	}

	public void clearUploads() {
		editor.putStringSet("upload", null);
		editor.commit();
	}

	/** From its own user's drafts: an upload sent again may end after she has signed out. */
	public void removeUpload(PublishBean uploadBean) {
		List<PublishBean> uploadBeans = getUploadBeans(uploadBean.uid);
		if (uploadBeans != null && uploadBeans.contains(uploadBean)) {
			uploadBeans.remove(uploadBean);
		}
		// Runs even when the bean was not found, so the "upload" set is rewritten on every call.
		saveUploads(uploadBean.uid, uploadBeans);
	}

	public void removeUploads(List<PublishBean> uploadBeans) {
		if(uploadBeans != null && !uploadBeans.isEmpty()) {
			List<PublishBean> beans = getUploadBeans();
			if(beans != null) {
				beans.removeAll(uploadBeans);
			}
			saveUploads(getUid(), beans);
		}
	}

	/**
	 * Rewrites the "upload" set: the given list holds the entries of the user uid, and the other
	 * users' entries stay. With none left at all the key is removed, so readers then get null.
	 */
	private void saveUploads(String uid, List<PublishBean> uploadBeans) {
		Set<String> infos = new HashSet<>();
		for (String json : prefs.getStringSet("upload", new HashSet<String>())) {
			PublishBean bean = JsonUtil.fromJson(json, PublishBean.class);
			if (bean != null && !TextUtils.equals(bean.uid, uid)) {
				infos.add(json);
			}
		}
		if (uploadBeans != null) {
			for (PublishBean info : uploadBeans) {
				infos.add(new com.google.gson.Gson().toJson(info));
			}
		}
		if (!infos.isEmpty()) {
			editor.putStringSet("upload", infos);
			editor.commit();
		} else {
			clearUploads();
		}
	}

	// 主界面恢复时是否有待执行的操作
	public boolean isPendingAction() {
		return prefs.getBoolean("pendingaction", false);
	}

	public boolean setPendingAction(boolean pending) {
		editor.putBoolean("pendingaction", pending);
		return editor.commit();
	}

	/**
	 * MainActivity runs this on resume while the flag is set. Nothing in the app sets the flag or
	 * names an action, so there is nothing to run.
	 */
	public void performPendingAction() {
	}

	// 设置App安装启动，是否清除User 信息
	public boolean setAppInstallClearUser(boolean isCleared) {
		editor.putBoolean("appinstallclearuser", isCleared);
		return editor.commit();
	}

	public boolean isAppInstallClearUser() {
		// Defaults to true when the flag was never written.
		return prefs.getBoolean("appinstallclearuser", true);
	}

}
