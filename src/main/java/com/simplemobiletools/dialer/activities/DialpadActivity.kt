/*
 * onCreate builds everything once. It binds the input, wires the toolbar menu, maps each key view
 * to its character, hooks a watcher that passes the whole text to DispatchFunction 3, and loads
 * every phone row into contacts before sorting them. handleDialpadInput rebuilds the match list
 * from that in-memory list on each call. Contacts added later show up only after a new onCreate.
 */
package com.simplemobiletools.dialer.activities

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ToolbarMenuItemClickListener
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.dialer.resources.R
import app.io.CursorUtils
import app.tasks.DispatchFunction
import app.telecom.util.CallUtils
import app.ui.ButtonComparator
import app.ui.MultiPurposeHandler
import app.ui.callback.CallbackAdapter
import com.simplemobiletools.commons.activities.SimpleActivity
import contacts.SimpleContact
import extensions.SimRecipientAction
import extensions.dispatchDtmfKey

/**
 * The dial pad screen (ACTION_DIAL): keys type into the number field, the contacts whose numbers
 * match the typed digits are listed, and the two call buttons call through SIM 1 or SIM 2.
 */
open class DialpadActivity : SimpleActivity() {
    /**
     * Set in onCreate; using it before then throws.
     */
    lateinit var binding: Binding

    class Binding(@JvmField val dialpadInput: AppCompatEditText)

    private val contacts = ArrayList<SimpleContact>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_dialpad)
        binding = Binding(findViewById(Ids.dialpad_input)!!)
        val toolbar = findViewById<Toolbar>(Ids.dialpad_toolbar)!!
        toolbar.inflateMenu(R.menu.menu_dialpad)
        // The toolbar's menu view hands its items to CallbackAdapter 6, which reads this screen
        // through the toolbar listener's MultiPurposeHandler.
        val menuView = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ActionMenuView } as ActionMenuView
        menuView.setOnMenuItemClickListener(ToolbarMenuItemClickListener(ToolbarMenuItemClickListener.Host().apply { N = MultiPurposeHandler(1, this@DialpadActivity) }))
        (menuView.menu as MenuBuilder).setCallback(CallbackAdapter(6, menuView))
        val keys = mapOf(
            Ids.dialpad_0 to '0', Ids.dialpad_1 to '1', Ids.dialpad_2 to '2', Ids.dialpad_3 to '3',
            Ids.dialpad_4 to '4', Ids.dialpad_5 to '5', Ids.dialpad_6 to '6', Ids.dialpad_7 to '7',
            Ids.dialpad_8 to '8', Ids.dialpad_9 to '9', Ids.dialpad_asterisk to '*', Ids.dialpad_hashtag to '#'
        )
        for ((id, key) in keys) {
            // Each key sends its character through dispatchDtmfKey on the input, instead of
            // setting the text here.
            findViewById<View>(id)!!.setOnClickListener { binding.dialpadInput.dispatchDtmfKey(key) }
        }
        val onInput = DispatchFunction(3, this)
        binding.dialpadInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Receives the whole text after every edit, not just the changed part.
                onInput(s.toString())
            }
        })
        findViewById<View>(Ids.dialpad_call_button)!!.setOnClickListener { callWithSim(true) }
        findViewById<View>(Ids.dialpad_call_two_button)!!.setOnClickListener { callWithSim(false) }

        val addContact = DispatchFunction(0, contacts)
        with(CallUtils) {
            // Reads every phone data row. Each cursor row goes to addContact, and then
            // display_name is written onto the contact with that raw id, if the list holds one.
            queryEach(Data.CONTENT_URI, arrayOf("raw_contact_id", "contact_id", "data1", "data2", "data3", "data4",
                "is_primary", "display_name"), "mimetype = ?", arrayOf(Phone.CONTENT_ITEM_TYPE)) {
                addContact(it)
                val rawId = CursorUtils.getIntValue(it, "raw_contact_id")
                contacts.firstOrNull { contact -> contact.rawId == rawId }?.name = CursorUtils.getStringValue(it, "display_name") ?: ""
            }
        }
        /**
         * sort() uses SimpleContact's own ordering; matches are sorted again for each query in
         * handleDialpadInput.
         */
        contacts.sort()
        val number = intent.data?.takeIf { it.scheme == "tel" }?.schemeSpecificPart
        /**
         * The watcher is already attached, so this setText feeds the number through it like typed
         * input.
         */
        if (intent.action == Intent.ACTION_DIAL && number != null) binding.dialpadInput.setText(number)
    }

    /** Lists the contacts with a number that matches the typed digits. */
    fun handleDialpadInput(number: String) {
        val list = findViewById<LinearLayout>(Ids.dialpad_list)!!
        // Cleared on each call, so the list only ever shows matches for the latest text.
        list.removeAllViews()
        // Sorted with ButtonComparator for this query and then filtered, so the order depends on
        // the typed number.
        for (contact in contacts.sortedWith(ButtonComparator(0, number)).filter { it.matchesPhoneQuery(number) }) {
            val row = TextView(this)
            // The name, two spaces, then the numbers joined by ", ", for example "Ann  555, 556".
            row.text = contact.name + "  " + contact.phoneNumbers.joinToString { it.value }
            list.addView(row)
        }
    }

    private fun callWithSim(firstSim: Boolean) {
        // Reads the field at click time; an empty field starts neither a permission request nor a
        // call.
        val number = binding.dialpadInput.text.toString()
        // The accounts need READ_PHONE_STATE; SimRecipientAction then asks for CALL_PHONE.
        if (number.isNotEmpty()) handlePermission(15, SimRecipientAction(firstSim, this, number))
    }
}
