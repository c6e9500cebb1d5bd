/*
 * ViewGroup that measures and places only its first child, as a dialog centred in the layout. In
 * portrait the child is measured at 80% of the width and placed by layoutWide with 10% margins.
 * Otherwise it gets 60% of the width and layoutCompact's 20% margins, so the measured and laid-out
 * widths agree. Orientation comes from DeviceUtils when running and from the layout's own
 * proportions in the editor preview.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import device.DeviceUtils;

public class DialogLayout extends ViewGroup {

    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children get margin layout params, but the layout code never reads the margins.
     */
    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {

        if (!isInEditMode()) {
            if (DeviceUtils.isPortrait())
                this.layoutWide(l, t, r, b);
            else
                this.layoutCompact(l, t, r, b);
        } else {
            // In the editor preview, a width smaller than the height counts as portrait; equal
            // sides use the compact layout.
            if ((r - l) < (b - t))
                this.layoutWide(l, t, r, b);
            else
                this.layoutCompact(l, t, r, b);
        }
    }

    /**
     * Places the first child with 20% side margins, centred vertically.
     */
    public final void layoutCompact(int l, int t, int r, int b) {
        // Example: l=0 and r=2000 give 400 px margins, which leaves the 1200 px the child was
        // measured at.
        float widthDifference = (r - l) * 0.2f;
        View materialDialog = getChildAt(0);
        // With a 1000 px high layout and a 600 px child this is 200, so the child spans 200 to
        // 800.
        float verticalPadding = ((b - t) - materialDialog.getMeasuredHeight()) / 2f;

        materialDialog.layout((int) (l + widthDifference), (int) (t + verticalPadding), (int) (r - widthDifference),
                (int) (b - verticalPadding));
    }

    /**
     * Places the first child with 10% side margins, centred vertically.
     */
    public final void layoutWide(int l, int t, int r, int b) {
        View materialDialog = getChildAt(0);
        // Example: l=0 and r=1000 give 100 px margins and an 800 px wide child.
        float widthDifference = (r - l) * 0.1f;
        float verticalPadding = ((b - t) - materialDialog.getMeasuredHeight()) / 2f;

        materialDialog.layout((int) (l + widthDifference), (int) (t + verticalPadding), (int) (r - widthDifference),
                (int) (b - verticalPadding));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The layout's own size comes from the default measuring. Only the first child is measured
        // here, so at least one child must exist.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!isInEditMode()) {
            if (DeviceUtils.isPortrait()) {
                float width = MeasureSpec.getSize(widthMeasureSpec);
                float height = MeasureSpec.getSize(heightMeasureSpec);

                // The width is fixed at 80%, so 1000 px available gives exactly 800. The height
                // may be anything up to the full available height.
                getChildAt(0).measure(MeasureSpec.makeMeasureSpec((int) (width * 0.8f), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.AT_MOST));
            } else {
                float width = MeasureSpec.getSize(widthMeasureSpec);
                float height = MeasureSpec.getSize(heightMeasureSpec);

                // 60% width, matching layoutCompact's 20% margin on each side.
                getChildAt(0).measure(MeasureSpec.makeMeasureSpec((int) (width * 0.6f), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.AT_MOST));
            }
        } else {

            if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
                float width = MeasureSpec.getSize(widthMeasureSpec);
                float height = MeasureSpec.getSize(heightMeasureSpec);

                getChildAt(0).measure(MeasureSpec.makeMeasureSpec((int) (width * 0.8f), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.AT_MOST));
            } else {
                float width = MeasureSpec.getSize(widthMeasureSpec);
                float height = MeasureSpec.getSize(heightMeasureSpec);

                getChildAt(0).measure(MeasureSpec.makeMeasureSpec((int) (width * 0.6f), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.AT_MOST));
            }
        }

    }

}
