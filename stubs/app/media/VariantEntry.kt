package app.media

import android.content.Context
import android.content.res.XmlResourceParser

/**
 * Stand-in for ConstraintLayout's StateSet.Variant (ConstraintLayout is not a dependency): a layout
 * ("constraints") for a range of sizes. A bound that the element does not set accepts any size.
 */
class VariantEntry(context: Context, parser: XmlResourceParser) {
    @JvmField var layoutId = -1
    private var minWidth = Float.NaN
    private var maxWidth = Float.NaN
    private var minHeight = Float.NaN
    private var maxHeight = Float.NaN

    init {
        for (i in 0 until parser.attributeCount) {
            // Keeps the leading number as written, with none of the unit conversion that
            // ConstraintLayout's getDimension does: 100dp gives 100.
            val value = parser.getAttributeValue(i).takeWhile { it == '-' || it == '.' || it.isDigit() }
            when (parser.getAttributeName(i)) {
                "constraints" -> layoutId = parser.getAttributeResourceValue(i, -1)
                "region_widthMoreThan" -> minWidth = value.toFloat()
                "region_widthLessThan" -> maxWidth = value.toFloat()
                "region_heightMoreThan" -> minHeight = value.toFloat()
                "region_heightLessThan" -> maxHeight = value.toFloat()
            }
        }
    }

    fun matches(width: Float, height: Float): Boolean =
        !(width < minWidth || width > maxWidth || height < minHeight || height > maxHeight)
}
