// Stand-in for Material's CarouselLayoutManager (Material is not a dependency): V0 refreshes the
// keylines by laying the items out again.
package com.google.android.material.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Without onLayoutChildren, it lays out no items.
 */
class CarouselLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun V0() {
        requestLayout()
    }
}
