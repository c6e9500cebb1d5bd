package com.seldelin.shared;

import android.content.Intent;


/** The companion apps of the family, by package. */
public enum SeldelinBaseApps {
    HOME("com.seldelin.home"),
    CONTACTS("com.seldelin.contacts"),
    PHONESMS("com.seldelin.phonesms");

    private final String packageName;

    SeldelinBaseApps(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isInstalled() {
        return AppHelper.isPackageInstalled(packageName);
    }

    /** An intent with the given action, addressed to this app only. */
    public Intent createIntent(String action) {
        return new Intent(action).setPackage(packageName);
    }

    /** An intent that opens this app's start screen. */
    public Intent createIntent() {
        return createIntent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }
}
