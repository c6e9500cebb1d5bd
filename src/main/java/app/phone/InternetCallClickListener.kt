package app.phone

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialer.resources.Drawables
import com.seldelin.phone.fragments.PhoneInternetCallFragment
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.activity.pendingPage

/**
 * Only CALL_TYPE_SKYPE opens Skype contacts; every other contentType opens WhatsApp contacts.
 */
class InternetCallClickListener(
    val phoneInternetCallFragment: PhoneInternetCallFragment,
    val contentType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.contentType) {
            CALL_TYPE_SKYPE -> {
                val activity = this.phoneInternetCallFragment.requireActivity()
                val provider = ViewModelProvider(activity)
                val kotlinClass = ContactListItemAlt::class
                // The throw cannot happen here, since ContactListItemAlt is a named class.
                val qualifiedName = kotlinClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    kotlinClass.java
                ) as ContactListItemAlt).reset()
                (this.phoneInternetCallFragment.activity as BaseActivity)
                    .showFragment(
                        Drawables.navbar_button_icon_skype_call,
                        pendingPage("com.seldelin.phone.fragments.PhoneSelectContactSkypeFragment")
                    )
            }

            else -> {
                val activity = this.phoneInternetCallFragment.requireActivity()
                val provider = ViewModelProvider(activity)
                val kotlinClass = PhoneBaseComponent::class
                val qualifiedName = kotlinClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    kotlinClass.java
                ) as PhoneBaseComponent).reset()
                (this.phoneInternetCallFragment.activity as BaseActivity)
                    .showFragment(
                        Drawables.navbar_button_icon_whatsapp_call,
                        pendingPage("com.seldelin.phone.fragments.PhoneSelectContactWhatsAppFragment")
                    )
            }
        }
    }

    companion object {
        const val CALL_TYPE_SKYPE: Int = 0
    }
}
