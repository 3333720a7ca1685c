package com.drarinix.zhangtu;

/**
 * Names shared by the screens.
 */
public final class Constants {

    /** RxBus event: the signed-in account's details changed. */
    public static final String ACTION_ACCOUNT_CHANGED = "action_account_changed";

    private Constants() {
    }
}
