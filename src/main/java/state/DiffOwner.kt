package state

/** The link listener of a dialog's message; kind picks what a link opens. */
class DiffOwner(@JvmField val kind: Int)
