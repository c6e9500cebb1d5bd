// Stand-in for Material's BottomSheetDialog (Material is not a dependency): its behaviour [k],
// its sheet view [n] and its current edge-to-edge callback [r].
package p8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class e extends Dialog {
    public final BottomSheetBehavior<View> k = new BottomSheetBehavior<>();
    public View n;
    public d_2 r;

    public e(Context context) {
        super(context);
    }
}
