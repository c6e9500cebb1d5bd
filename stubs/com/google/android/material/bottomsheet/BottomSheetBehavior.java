package com.google.android.material.bottomsheet;

import android.view.View;

/**
 * Stand-in for Material's BottomSheetBehavior (Material Components are not a dependency): only the
 * sheet state the code sets.
 */
public class BottomSheetBehavior<V extends View> {
    public int state = 4;

    public void setState(int state) {
        this.state = state;
    }
}
