/*
 * Adapts androidx's CursorLoader to the app's Loader marker type, so code typed to that interface
 * can hold it; every argument passes straight to the androidx constructor.
 */
package loading;

import android.content.Context;
import android.net.Uri;

/** androidx.loader's CursorLoader: queries the resolver off the main thread and reloads on changes. */
public class CursorLoader extends androidx.loader.content.CursorLoader implements Loader {
    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
