/*
 * Routes a click to one of several actions chosen by the type given at construction. target and
 * argument are cast to whatever that action needs, so each type must be paired with matching
 * objects or the click fails with a ClassCastException. Type 0 finishes a SIM choice dialog: it
 * may remember the chosen SIM label, passes the SIM handle to the dialog's callback and dismisses
 * the dialog. Type 1 opens the call log, either as this app's own fragment when it holds the
 * default dialer role or through another app's activity. Any other type calls target as a function
 * with argument as the list item.
 */
package app.phone.ui

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.telecom.TelecomManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import app.contacts.FilterPredicate
import app.dialer.resources.Drawables
import app.dialer.resources.Ids
import app.model.SIMAccount
import app.phone.DialerViewModel
import app.tasks.DispatchFunction
import com.seldelin.phone.fragments.PhoneCallLogFragment
import com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.activity.BaseActivity
import com.simplemobiletools.commons.models.SimpleListItem
import extensions.numberLookup
import java.util.stream.Collectors
import model.SimDialogState

class MultiActionClickListener(
  private val type: Int,
  private val target: Any?,
  private val argument: Any?,
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val d = target as SimDialogState
        val sim = argument as SIMAccount

        val pah = sim.handle
        val simLabel = sim.label

        // The checkbox must exist in the dialog view, or the !! throws. The label is stored
        // Uri-encoded under "remember_sim_" followed by the dialed number, so each number keeps
        // its own remembered SIM.
        val checkbox = (d.view as View).findViewById<AppCompatCheckBox>(Ids.select_sim_remember)!!
        if (checkbox.isChecked) {
          val storage = (d.activity as Activity).numberLookup.prefs

          val key = "remember_sim_" + d.number as String
          val data = Uri.encode(simLabel)
          storage.edit().putString(key, data).apply()
        }

        (d.callback as DispatchFunction).invoke(pah)
        // The callback runs before the dismiss, and a null dialog is skipped.
        val dialog = d.dialog as AlertDialog?
        dialog?.dismiss()
      }
      1 -> {
        val f = target as PhoneSelectContactPhoneCallFragment
        val launcher = argument as ActivityResultLauncher<Intent>
        val context = f.requireActivity()

        // check whether this app is the default dialer
        val isDefaultDialer =
          when {
            // From API 29 (Q) the dialer role is checked. Older devices compare the telecom
            // default dialer package with this app's package name, and devices without the telecom
            // feature count as not default.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
              val manager = context.getSystemService(RoleManager::class.java)
              manager!!.isRoleAvailable(RoleManager.ROLE_DIALER) && manager.isRoleHeld(RoleManager.ROLE_DIALER)
            }
            context.packageManager.hasSystemFeature("android.software.telecom") ->
              (context.getSystemService("telecom") as TelecomManager?)
                ?.defaultDialerPackage
                ?.let { it == context.packageName } ?: false
            else -> false
          }

        // open the phone call list fragment
        if (isDefaultDialer) {
          val activity = f.requireActivity()
          val provider = ViewModelProvider(activity)
          val modelClass = DialerViewModel::class.java.kotlin
          val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
          // The key uses the same format as ViewModelProvider's default key, so this returns the
          // same DialerViewModel instance that the class-based get returns for this activity.
          val viewModel =
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java) as DialerViewModel
          viewModel.isSearchVisible.setValue(false)
          viewModel.isLoading.setValue(true)
          viewModel.searchQuery.setValue("")

          (f.activity as BaseActivity).showFragment(Drawables.navbar_button_icon_phone, PhoneCallLogFragment::class.java)
        } else
          BaseApplication.instance.packageManager
            .let {
              val intent = Intent(Intent.ACTION_VIEW)
              intent.type = CallLog.Calls.CONTENT_TYPE

              val list =
                it.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                  .stream()
                  .filter(FilterPredicate(2))
                  .collect(Collectors.toList())

              // did we find a call log <activity>?
              if (list.isNotEmpty()) {
                // Only the first matching activity is used. The intent is made explicit with that
                // activity's package and class name before it is launched.
                list[0].activityInfo.run {
                  intent.setClassName(packageName, name)
                  launcher.launch(intent)
                }
              } else {
                // This is the fallback when no activity handles the call log content type. The
                // action is launched only if some activity resolves it; otherwise an error is
                // logged and nothing opens.
                val recentCallsIntent = Intent("com.android.phone.action.RECENT_CALLS")
                val list = it.queryIntentActivities(recentCallsIntent, PackageManager.MATCH_ALL)
                if (list.size > 0) launcher.launch(recentCallsIntent)
                else BaseApplication.logError("Could not find an activity to display CallLogs!", Exception("CallLogs"))
              }
            }
      }
      else -> (target as (SimpleListItem) -> Unit).invoke(argument as SimpleListItem)
    }
  }
}
