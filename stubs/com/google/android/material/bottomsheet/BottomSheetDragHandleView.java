package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Material's BottomSheetDragHandleView (Material Components are not a dependency):
 * its default style (r) and the expand-or-collapse of its sheet (b).
 */
public class BottomSheetDragHandleView extends View {
    public static int r;
    public BottomSheetBehavior<?> behavior;

    /**
     * Context only; Material's view also takes attributes and a style.
     */
    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    /** Expands a collapsed sheet and collapses any other; false without a sheet. */
    public boolean b() {
        if (behavior == null) {
            return false;
        }
        behavior.setState(behavior.state == 4 ? 3 : 4);
        return true;
    }
}
