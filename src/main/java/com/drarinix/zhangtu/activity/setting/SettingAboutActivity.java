/*
 * Runs the about screen. It shows the cache size in megabytes and the installed version, and says
 * whether a stored update record is newer. initData writes into the views that initView looked up,
 * so initView must run first. It also registers a context-wide receiver for the new-version
 * action, which makes refreshUpdateInfo re-read the stored record; onDestroy unregisters it.
 * Tapping the update row opens the market page. Tapping the cache row deletes both cache
 * directories and recomputes the size. The intro and agreement rows open the browser with a string
 * resource, and feedback opens its own screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.bean.Update;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.io.File;
import java.text.DecimalFormat;

public class SettingAboutActivity extends BaseBackActivity implements View.OnClickListener
{
	private TextView cacheSizeText;
	private TextView versionText;
	private TextView newVersionText;
	private LinearLayout updateLayout;
	/**
	 * The stored update record, or null when none is stored. onClick reads it to decide whether to
	 * open the market.
	 */
	private Update updateInfo;

	private UpdateReceiver updateReceiver;

	private LoadingDialog2 loadingDialog;

	public static void luanch(Activity activity)
	{
		Intent intent = new Intent(activity, SettingAboutActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_about);
	}

	@Override
	protected void initView()
	{
		cacheSizeText = (TextView) findViewById(R.id.textView_cacheNum);
		versionText = (TextView) findViewById(R.id.textView_version);
		newVersionText = (TextView) findViewById(R.id.textview_new_version);
		updateLayout = (LinearLayout) findViewById(R.id.layout_update);

		updateLayout.setOnClickListener(this);

		loadingDialog = new LoadingDialog2(this);
	}

	@Override
	protected void initData()
	{
		updateReceiver = new UpdateReceiver();
		IntentFilter filter = new IntentFilter();
		// Registered with the context's registerReceiver, not LocalBroadcastManager as the other
		// settings screens use.
		filter.addAction(AppContext.INTENT_ACTION_NEW_VERSION);
		registerReceiver(updateReceiver, filter);

		// The pattern "#.#" keeps at most one decimal and drops a trailing zero. For example, 2.46
		// shows as "2.5M" and 3.0 shows as "3M".
		DecimalFormat df = new DecimalFormat("#.#");
		cacheSizeText.setText(df.format(computeCacheSize(this)) + "M");
		versionText.setText("V" + AppContext.app_ver);

		refreshUpdateInfo();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}

	@SuppressWarnings("deprecation")
	private void refreshUpdateInfo()
	{
		// Re-read on every call, so a receiver broadcast picks up whatever was stored last.
		updateInfo = SharedPreferencesUtil.getInstance().getUpdate();
		if (updateInfo != null)
		{
			// showUpdateInfo compares updateInfo.ver_code, which here is the same value passed as
			// code.
			showUpdateInfo(updateInfo.ver_sn, updateInfo.ver_code);
		}
		else
		{
			// This only holds if it runs after initView's setOnClickListener, because setting a
			// click listener makes the view clickable again.
			updateLayout.setClickable(false);
			newVersionText.setText("已是最新版本");
		}
	}

	@SuppressWarnings("deprecation")
	private void showUpdateInfo(String name, int code)
	{
		// A row counts as a newer version only when the name is non-empty and the stored code is
		// strictly greater. For example, stored 12 against installed 11 makes the row clickable
		// and red; 11 against 11 shows the up-to-date text.
		if (!TextUtils.isEmpty(name) && updateInfo.ver_code > AppContext.app_ver_code)
		{
			updateLayout.setClickable(true);
			// getColor(int) is deprecated, which is what the SuppressWarnings on this method
			// covers.
			newVersionText.setTextColor(getResources().getColor(R.color.color_red));
			newVersionText.setText("当前最新版本：" + name);
		}
		else
		{
			updateLayout.setClickable(false);
			newVersionText.setText("已是最新版本");
		}
	}

	@Override
	protected void setListener()
	{
		CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
		toolBar.setLeftListener(new AboutBackListener(this));

		findViewById(R.id.textView_feedback).setOnClickListener(this);
		findViewById(R.id.layout_cache).setOnClickListener(this);
		findViewById(R.id.textview_agreement).setOnClickListener(this);
		findViewById(R.id.textview_intro).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.textview_intro:
			BrowserActivity.luanch(this, getString(R.string.str_introduce));
			break;
		case R.id.textView_feedback:
			SettingFeedbackActivity.luanch(this);
			break;
		case R.id.textview_agreement:
			BrowserActivity.luanch(this, getString(R.string.str_agreement));
			break;
		case R.id.layout_update:
			// Unlike showUpdateInfo, this compares version name strings rather than codes. A null
			// record, an empty name or any differing name leads to the market.
			if (updateInfo == null || TextUtils.isEmpty(updateInfo.ver_sn) || !updateInfo.ver_sn.equals(AppContext.app_ver))
			{
				try
				{
					// When no app handles the market URI, startActivity throws. The catch turns
					// that into a type-3 toast.
					openMarket();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					ToastUtil.showByType("当前手机没有安装应用市场", 3);
				}
			}
			break;
		case R.id.layout_cache:
			clearCache(this);
			// The size is recomputed rather than set to zero, so anything that deleteDir could not
			// remove still shows.
			DecimalFormat df = new DecimalFormat("#.#");
			cacheSizeText.setText(df.format(computeCacheSize(this)) + "M");
			break;
		default:
			break;
		}
	}

	private void openMarket()
	{
		Intent intent = new Intent();
		// The URI is the market details page for this app's own package name.
		intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
		startActivity(intent);
	}

	/**
	 * Deletes the internal cache directory, then the external one. deleteDir's result is ignored,
	 * and any exception is swallowed; if the first call throws, the second is never tried.
	 */
	public static void clearCache(Context context)
	{
		try
		{
			deleteDir(context.getCacheDir());
			deleteDir(context.getExternalCacheDir());
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Works depth-first. Each child is deleted before its parent, and the walk stops at the first
	 * failed child, returning false and leaving the rest and the directory in place. A plain file
	 * skips the loop and is deleted directly. On success the directory itself is removed, not just
	 * emptied.
	 */
	public static boolean deleteDir(File dir)
	{
		if (dir != null && dir.isDirectory())
		{
			String[] children = dir.list();
			if (children != null)
			{
				for (int i = 0; i < children.length; i++)
				{
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success)
					{
						return false;
					}
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Sums sizeOf over the top-level entries of the internal and external cache directories.
	 * Either directory may be null or unlistable and then adds nothing.
	 */
	public static double computeCacheSize(Context context)
	{
		long size = 0;

		File cacheDir = context.getCacheDir();
		if (cacheDir != null)
		{
			// A subdirectory (the picture library keeps its files in them) adds its contents.
			File[] cacheFiles = cacheDir.listFiles();
			if (cacheFiles != null)
			{
				for (File cacheFile : cacheFiles)
				{
					size += sizeOf(cacheFile);
				}
			}
		}

		File externalCacheDir = context.getExternalCacheDir();
		if (externalCacheDir != null)
		{
			File[] cacheFiles = externalCacheDir.listFiles();
			if (cacheFiles != null)
			{
				for (File cacheFile : cacheFiles)
				{
					size += sizeOf(cacheFile);
				}
			}
		}

		// In megabytes, as the label shows: 3,145,728 bytes gives 3.0.
		return size / 1024.0 / 1024.0;
	}

	/**
	 * listFiles returns null for a plain file, so the file's own length is used. A directory adds
	 * only its children's sizes, recursively. For example, a folder holding a 100-byte file and a
	 * subfolder with a 200-byte file gives 300.
	 */
	private static long sizeOf(File file)
	{
		File[] children = file.listFiles();
		if (children == null)
		{
			return file.length();
		}
		long size = 0;
		for (File child : children)
		{
			size += sizeOf(child);
		}
		return size;
	}

	/**
	 * Calls only show when the dialog is not already up, so repeated calls are harmless;
	 * hideLoaddingDialog mirrors this for dismiss.
	 */
	public void showLoaddingDialog()
	{
		if (loadingDialog != null && !loadingDialog.isShowing())
		{
			loadingDialog.show();
		}
	}

	public void hideLoaddingDialog()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	/**
	 * A non-static inner class, so it calls the owning activity's refreshUpdateInfo. It re-reads
	 * preferences and ignores the intent's contents.
	 */
	class UpdateReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			refreshUpdateInfo();
		}
	}
}
