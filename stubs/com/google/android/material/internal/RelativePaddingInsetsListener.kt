// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (Material is not a dependency):
// insets with the view's initial relative padding.
package com.google.android.material.internal

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface RelativePaddingInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: RelativePadding): WindowInsetsCompat
}
