package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment

/** The bottom-sheet base: a DialogFragment, with the short names its subclasses use for Fragment members. */
abstract class BaseSheetFragment : DialogFragment() {
    /** The cached layout inflater. */
    @JvmField
    var Q: LayoutInflater? = null

    fun A(savedInstanceState: Bundle?): LayoutInflater = onGetLayoutInflater(savedInstanceState)

    val k: Bundle? get() = arguments

    val L: View? get() = view

    fun R() = dismiss()

    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onViewCreated(view)
}
