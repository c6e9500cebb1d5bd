/*
 * Draws a view as a drawable, measuring and laying the view out to the current bounds on every
 * draw call.
 */
package contacts.selector;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Kind 1: a Drawable that draws a view, such as a letter icon, into its bounds. */
public final class ViewDrawable extends Drawable {
    public final int a;
    public final View b;

    public ViewDrawable(int kind, View view) {
        this.a = kind;
        this.b = view;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        b.measure(View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY));
        b.layout(0, 0, bounds.width(), bounds.height());
        int saved = canvas.save();
        // Layout places the view at 0,0, so the canvas is shifted to the corner of the bounds and
        // then restored, which keeps later drawing where it belongs.
        canvas.translate(bounds.left, bounds.top);
        b.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        // Maps the drawable's 0–255 alpha to the view's 0–1 range, so 128 becomes about 0.5.
        b.setAlpha(alpha / 255f);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
