package model

/** The SIM chooser dialog's state: its root view. */
class SimDialogState(@JvmField val view: Any?)
