// Stand-in for Material's BottomSheetDialog (Material is not a dependency): its behaviour [k],
// its sheet view [n] and its current edge-to-edge callback [r].
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Extends Dialog, not AppCompatDialog as Material's does.
 */
public class BottomSheetDialog extends Dialog {
    public final BottomSheetBehavior<View> k = new BottomSheetBehavior<>();
    public View n;
    public EdgeToEdgeCallback r;

    public BottomSheetDialog(Context context) {
        super(context);
    }
}
