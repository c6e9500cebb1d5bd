package dialogs

import app.ui.TwoButtonDialogFragment

/** The yes/no dialog that reads its texts from the SettingsViewModel under its tag. */
class ConfirmationDialogFragment : TwoButtonDialogFragment()
