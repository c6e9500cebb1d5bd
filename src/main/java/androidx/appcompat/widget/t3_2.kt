package androidx.appcompat.widget

/**
 * The short-named holder that TypedDelegate's engine-job factory reads (PhoneCallLogFragment
 * names its view binding the same; that binding's members come with the call-log work).
 */
class t3_2 {
    @JvmField var c: Any? = null
    @JvmField var g_2: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
    @JvmField var k: Any? = null
    @JvmField var l: Any? = null
}
