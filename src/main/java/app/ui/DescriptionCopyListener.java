/*
 * Long-pressing an image view shows its content description as a toast over the call activity; if
 * that description is null or empty, nothing is shown.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.telecom.util.CallUtils;

import com.simplemobiletools.dialer.activities.CallActivity;

public final class DescriptionCopyListener implements View.OnLongClickListener {
    public final CallActivity activity;
    public final AppCompatImageView imageView;

    public DescriptionCopyListener(AppCompatImageView imageView, CallActivity activity) {
        this.imageView = imageView;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = CallActivity.Z;
        if (imageView.getContentDescription() != null && imageView.getContentDescription().length() != 0) {
            CallUtils.showToastOnMain(activity, 0, imageView.getContentDescription().toString());
        }
        // Returning true marks the long click as consumed, even when no toast was shown.
        return true;
    }
}
