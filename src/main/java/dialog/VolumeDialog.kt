package dialog

/** The volume dialog (its screen belongs to the dialogs issue): the shown dialog. */
open class VolumeDialog {
    @JvmField var dialog: Any? = null
}
