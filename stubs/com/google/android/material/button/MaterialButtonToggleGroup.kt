package com.google.android.material.button

import android.content.Context
import android.widget.LinearLayout

/** Stand-in for Material's MaterialButtonToggleGroup: a row of MaterialButtons. */
open class MaterialButtonToggleGroup(context: Context) : LinearLayout(context)
