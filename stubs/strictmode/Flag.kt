// Stand-in for androidx.fragment's FragmentStrictMode.Flag, which fragment 1.4.1 keeps internal: the
// strict-mode flags that a StrictModePolicy holds.
package strictmode

enum class Flag {
    /**
     * Three flags only; androidx's Flag also has the other DETECT_ kinds, such as
     * DETECT_FRAGMENT_TAG_USAGE.
     */
    PENALTY_LOG,
    PENALTY_DEATH,
    DETECT_FRAGMENT_REUSE,
}
