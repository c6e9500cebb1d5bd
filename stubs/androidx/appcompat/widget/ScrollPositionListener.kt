package androidx.appcompat.widget

/** Stand-in for an AppCompat scroll and position listener that CallbackAdapter serves with no-ops. */
interface ScrollPositionListener {
    fun onScrollStateChanged(state: Int)
    fun onPageScrolled(position: Int, positionOffset: Float)
    fun onPositionChanged(position: Int)
}
