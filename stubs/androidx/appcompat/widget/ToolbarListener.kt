package androidx.appcompat.widget

/** Stand-in for the AppCompat toolbar listener role that MultiPurposeHandler declares; its item handling runs in CallbackAdapter's kind 6. */
interface ToolbarListener
