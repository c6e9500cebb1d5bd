// Stand-in for Material's BottomSheetBehavior (Material is not a dependency): its callbacks [c0]
// and the sheet state the code sets.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;

public class BottomSheetBehavior<V extends View> {
    public final ArrayList<BottomSheetCallback> c0 = new ArrayList<>();
    public int state = 4;

    public void setState(int state) {
        // Only stored: callbacks never run, unlike Material's animated change.
        this.state = state;
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
