package app.phone

import helpers.AccountViewHelper
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialer.resources.Drawables
import com.seldelin.phone.fragments.PhoneInitialFragment
import com.seldelin.phone.fragments.PhoneInternetCallFragment
import com.seldelin.phone.helper.SmsAppLauncher
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.activity.pendingPage

/**
 * contentType selects the tab. Values other than the three constants open the SMS app.
 */
class PhoneTabClickListener(
    val phoneInitialFragment: PhoneInitialFragment,
    val contentType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.contentType) {
            // If the app is initialized but no account is returned, the user is sent to account
            // selection instead of the contacts screen.
            TAB_CONTACTS_CALL -> if (BaseApplication.instance!!
                    .initialized && AccountViewHelper.getAccount(false, true) == null
            ) {
                (this.phoneInitialFragment.activity as BaseActivity)
                    .doCheckAccountIsSelected()
            } else {
                val activity = this.phoneInitialFragment.requireActivity()
                val provider = ViewModelProvider(activity)
                val kotlinClass = ContactListItem::class
                // qualifiedName is null only for local or anonymous classes; the view models named
                // here always have one.
                val qualifiedName = kotlinClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    kotlinClass.java
                ) as ContactListItem)
                    .reset()
                (this.phoneInitialFragment.activity as BaseActivity)
                    .showFragment(
                        Drawables.navbar_button_icon_phone,
                        pendingPage("com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment")
                    )
            }

            TAB_DIAL_NUMBER -> {
                val activity = this.phoneInitialFragment.requireActivity()
                val provider = ViewModelProvider(activity)
                val kotlinClass = DialerStateViewModel::class
                val qualifiedName = kotlinClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The result is unused. The call only ensures the view model exists before the
                // dial fragment is shown.
                provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    kotlinClass.java
                ) as DialerStateViewModel
                (this.phoneInitialFragment.activity as BaseActivity)
                    .showFragment(
                        Drawables.navbar_button_icon_dial,
                        pendingPage("com.seldelin.phone.fragments.PhoneDialFragment")
                    )
            }

            // This uses the same account check as the contacts tab.
            TAB_INTERNET_CALL -> if (BaseApplication.instance!!
                    .initialized && AccountViewHelper.getAccount(false, true) == null
            ) {
                (this.phoneInitialFragment.activity as BaseActivity)
                    .doCheckAccountIsSelected()
            } else {
                val activity = this.phoneInitialFragment.requireActivity()
                val provider = ViewModelProvider(activity)
                val kotlinClass = SearchViewModel::class
                val qualifiedName = kotlinClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    kotlinClass.java
                ) as SearchViewModel
                (this.phoneInitialFragment.activity as BaseActivity)
                    .showFragment(
                        Drawables.navbar_button_icon_internet_call,
                        PhoneInternetCallFragment::class.java
                    )
            }

            else -> {
                val apps = SeldelinBaseApps.PHONESMS
                // If PHONESMS is not installed, SmsAppLauncher opens an SMS app instead.
                if (apps.isInstalled()) {
                    val intent = apps.createIntent()
                    // NEW_TASK permits starting from this context. CLEAR_TOP removes activities
                    // above an existing instance, and NO_ANIMATION suppresses the transition.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    this.phoneInitialFragment.startActivity(intent)
                } else {
                    SmsAppLauncher.launchSmsApp(this.phoneInitialFragment.activity)
                }
            }
        }
    }

    companion object {
        const val TAB_CONTACTS_CALL: Int = 0
        const val TAB_DIAL_NUMBER: Int = 1
        const val TAB_INTERNET_CALL: Int = 2
    }
}
