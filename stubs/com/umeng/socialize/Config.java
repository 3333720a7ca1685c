// Stand-in for the Umeng social SDK: settings the SDK reads; dialog is the progress dialog it shows while it works.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;

    private Config() {
    }
}
