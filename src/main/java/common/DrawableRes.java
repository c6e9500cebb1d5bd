package common;

import app.dialer.resources.R;

/** Holder of R.drawable ids; non-final statics like the holders in app.dialer.resources. */
public abstract class DrawableRes {
    public static int panel_background_phone = R.drawable.panel_background_phone;
    public static int panel_background_phone_selector = R.drawable.panel_background_phone_selector;
}
