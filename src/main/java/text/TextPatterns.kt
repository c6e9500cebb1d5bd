package text

/** Shared text patterns. */
object TextPatterns {
    /** Runs of combining diacritical marks, as NFD leaves them after a letter. */
    @JvmField
    val combiningMarks = Regex("\\p{InCombiningDiacriticalMarks}+")
}
