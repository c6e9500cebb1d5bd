package common;

import app.dialer.resources.R;

/** Holder of the shared R.id ids; non-final statics like the holders in app.dialer.resources. */
public abstract class SharedIds {
    public static int shared_base_activity_fragments_container = R.id.shared_base_activity_fragments_container;
}
