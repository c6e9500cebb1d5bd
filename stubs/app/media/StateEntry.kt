package app.media

import android.content.Context
import android.content.res.XmlResourceParser

/**
 * Stand-in for ConstraintLayout's StateSet.State (ConstraintLayout is not a dependency): one
 * <State> element, with its id, its layout ("constraints") and the <Variant>s that follow it.
 */
class StateEntry(context: Context, parser: XmlResourceParser) {
    @JvmField var id = -1
    @JvmField var layoutId = -1
    @JvmField val variants = ArrayList<VariantEntry>()

    /**
     * Matched by bare attribute name, not styled attributes as in ConstraintLayout.
     */
    init {
        for (i in 0 until parser.attributeCount) {
            when (parser.getAttributeName(i)) {
                "id" -> id = parser.getAttributeResourceValue(i, -1)
                "constraints" -> layoutId = parser.getAttributeResourceValue(i, -1)
            }
        }
    }
}
