/*
 * Shows short, centered toasts built from a custom layout with an optional icon and text, using
 * AppContext's application context. Every public entry point ends in show(msg, iconRes). That
 * method renders at once on the main thread and otherwise posts a ToastRunnable to a main-looper
 * Handler. The int overloads resolve string resources first; the success and warning variants only
 * choose the icon.
 */
package com.drarinix.zhangtu.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;

public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so it can post from any thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(int msg) {
        show(AppContext.getIns().getString(msg));
    }

    public static void show(String msg) {
        show(msg, 0);
    }

    public static void showSuccess(int msg) {
        showSuccess(AppContext.getIns().getString(msg));
    }

    public static void showSuccess(String msg) {
        show(msg, R.drawable.icon_toast_ok);
    }

    public static void showWarning(int msg) {
        showWarning(AppContext.getIns().getString(msg));
    }

    public static void showWarning(String msg) {
        show(msg, R.drawable.icon_toast_warning);
    }

    public static void show(final String msg, final int iconRes) {
        // Comparing loopers detects the main thread. A thread without a looper gets null here and
        // goes through post.
        if (Looper.myLooper() == mainHandler.getLooper()) {
            showNow(msg, iconRes);
        } else {
            mainHandler.post(new ToastRunnable(msg, iconRes));
        }
    }

    /**
     * Package-private so ToastRunnable can call it, and it must run on the main thread because it
     * inflates views.
     */
    static void showNow(String msg, int iconRes) {
        Toast toast = new Toast(AppContext.getIns());
        View view = LayoutInflater.from(AppContext.getIns()).inflate(R.layout.custom_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.txt_toast);
        textView.setText(msg);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_toast);
        // An iconRes of 0 means no icon: the image is removed from layout. setPadding replaces all
        // four paddings of the root with 8 dp on the sides and 0 on the top and bottom.
        if (iconRes == 0) {
            imageView.setVisibility(View.GONE);
            int paddingV = (int) DisplayUtil.dpToPx(AppContext.getIns(), 8.0F);
            view.setPadding(paddingV, 0, paddingV, 0);
        } else {
            imageView.setImageResource(iconRes);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showByType(String msg, int toastType) {
        int icon = 0;

        // Type 1 maps to the ok icon, and types 2 and 3 both map to the warning icon.
        switch (toastType) {
            case 1:
                icon = R.drawable.icon_toast_ok;
                break;
            case 3:
                icon = R.drawable.icon_toast_warning;
                break;
            case 2:
                icon = R.drawable.icon_toast_warning;
                break;
            default:
                // unknown type: nothing is shown
                return;
        }

        show(msg, icon);
    }
}
