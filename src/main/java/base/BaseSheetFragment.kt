/*
 * Subclasses override the one-argument onViewCreated, and the framework's two-argument call is
 * routed to it. Window placement is applied in onStart after super.onStart shows the dialog, so
 * the window exists by then.
 */
package base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A bottom sheet without Material: a dialog fragment whose window spans the width at the bottom. */
open class BaseSheetFragment : DialogFragment() {

    /** The sheet's view was created; the saved state is not handed on. */
    open fun onViewCreated(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then nothing is changed.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The sheet's own background, with its rounded top, shows instead of the window's.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
