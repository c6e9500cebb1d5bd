package com.seldelin.phone.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.dialer.resources.ResString
import app.phone.InternetCallClickListener
import app.phone.SearchViewModel
import base.BaseBindingFragment
import com.seldelin.shared.BaseApplication

/** The internet-call page: a Skype call and a WhatsApp call button. */
open class PhoneInternetCallFragment : BaseBindingFragment<SearchViewModel>() {
    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(Layouts.phone_internet_call_fragment, container, false)
        title = getString(ResString.phone_internet_call_fragment_navbar_title)
        for ((id, kind) in listOf(
            Ids.phone_internet_call_fragment_internet_phone_call_with_skype to InternetCallClickListener.CALL_TYPE_SKYPE,
            Ids.phone_internet_call_fragment_internet_phone_call_with_whatsapp to CALL_TYPE_WHATSAPP,
        )) {
            val button = root.findViewById<View>(id)!!
            button.background = BaseApplication.instance.createBackgroundSelector()
            button.setOnClickListener(InternetCallClickListener(this, kind))
        }
        return root
    }

    companion object {
        /** InternetCallClickListener opens the WhatsApp contacts for any kind but Skype's. */
        const val CALL_TYPE_WHATSAPP = 1
    }
}
