/*
 * Builds the shared frame for bottom sheet dialogs. onCreateView inflates one common sheet layout
 * and gives it a layered drawable as background, tinting only its background layer with the stored
 * background color. onViewCreated then shows or hides the title using the "title_string" argument
 * and hands the content holder to the subclass's populateContent. Both lifecycle methods are
 * final, so subclasses supply only the content.
 */
package app.ui.bottomsheet

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialer.resources.Drawables
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.telecom.util.CallUtils
import base.BaseSheetFragment
import compat.ThreadLocalHolder
import graphics.DrawableTint
import storage.AppStorage
import ui.UiUtils

abstract class BottomSheetDialogBase : BaseSheetFragment() {

    final override fun onViewCreated(view: View) {
        // A title resource of 0 means the sheet has no title.
        var titleResId: Int? = arguments?.getInt("title_string")
        // Bundle.getInt yields 0 for a missing key, so an absent title argument also hides the
        // title.
        if (titleResId == 0) {
            titleResId = null
        }
        val titleView = view.requireViewById<TextView>(Ids.bottom_sheet_title)
        if (titleResId != null) {
            UiUtils.show(titleView)
            titleView.text = titleView.context.getString(titleResId)
        } else {
            UiUtils.hide(titleView)
        }
        val contentHolder = view.requireViewById<ViewGroup>(Ids.bottom_sheet_content_holder)
        populateContent(contentHolder)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(Layouts.dialog_bottom_sheet, container, false)
        val context = requireContext()
        with(CallUtils) { context.createHelper }

        val resources = context.resources
        val drawableRes = Drawables.bottom_sheet_bg
        val theme = context.theme
        ThreadLocalHolder.threadLocal
        // The resource must be a LayerDrawable, otherwise this cast throws ClassCastException.
        val layerDrawable = resources.getDrawable(drawableRes, theme) as LayerDrawable

        // Tint only the background layer of the sheet drawable.
        val backgroundDrawable = layerDrawable.findDrawableByLayerId(Ids.bottom_sheet_background)
        DrawableTint.tint(backgroundDrawable, AppStorage.getBackgroundColor(context))

        layout.background = layerDrawable

        return layout
    }

    /**
     * Called from onViewCreated after the title is shown or hidden; implementations add their
     * views to holder.
     */
    abstract fun populateContent(holder: ViewGroup)
}
