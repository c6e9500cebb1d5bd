package model

/** A setting answer: [value] is what gets saved for it; [kind] 5 is the bug-report consent. */
class TranscodeResult(@JvmField val value: Int, @JvmField val kind: Int)
