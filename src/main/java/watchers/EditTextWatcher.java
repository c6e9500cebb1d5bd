package watchers;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

/** The loader handle of one fragment: its LoaderManager and the id of the page's loader. */
public final class EditTextWatcher {
    public static final int LOADER_ID = 0;
    public final LoaderManager manager;

    private EditTextWatcher(LoaderManager manager) {
        this.manager = manager;
    }

    public static EditTextWatcher of(Fragment fragment) {
        return new EditTextWatcher(LoaderManager.getInstance(fragment));
    }

    /** Stops the page's loader and releases its data. */
    public void release() {
        manager.destroyLoader(LOADER_ID);
    }
}
