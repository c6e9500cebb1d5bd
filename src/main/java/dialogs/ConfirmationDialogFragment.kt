package dialogs

import androidx.fragment.app.DialogFragment

/**
 * The yes/no dialog that reads its texts from the SettingsViewModel under its tag. Placeholder:
 * the dialog work lives in app.ui.TwoButtonDialogFragment, which this class is to extend once
 * that file is in the build.
 */
class ConfirmationDialogFragment : DialogFragment()
