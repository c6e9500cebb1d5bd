/*
 * Shows the device call log in a searchable list, with a mode that narrows it to missed calls.
 * onCreateView wires the view model's searchQuery, isSearchVisible and isLoading to observers and
 * views, sets up the adapter and the mode and clear buttons, and starts the loader. onCreateLoader
 * turns the current query and mode into a call-log provider query, and onLoadFinished hands the
 * cursor to the adapter and clears isLoading. Throughout, isSearchVisible acts as the missed-only
 * flag: it sets the title and button text, adds the type filter, and lets back presses leave that
 * mode.
 */
package com.seldelin.phone.fragments;

import app.tasks.CallFlags;

import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.dialer.resources.Ids;
import app.dialer.resources.Layouts;
import app.dialer.resources.ResString;
import app.contacts.ValueConsumer;
import app.phone.CallLogAdapter;
import app.phone.CallLogCallback;
import app.phone.CallLogClickListener;
import app.phone.CallLogEntry;
import app.phone.CallLogRowClickListener;
import app.phone.DialerViewModel;
import app.phone.SearchTextWatcher;
import app.ui.AppHelpers;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import base.BaseBindingFragment;

import loaders.LoaderCallbacks;

import models.ViewModelBinder;

import loading.CursorLoader;
import loading.Loader;

import common.SharedIds;
import common.SharedResString;

import watcher.EditTextWatcher;

import util.text.Strings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhoneCallLogFragment extends BaseBindingFragment<DialerViewModel> implements LoaderCallbacks {
    public static final int REQUEST_CODE_NONE = 0;
    public PhoneCallLogFragmentBinding binding;
    public LinearLayout additionalPanel;
    public Button modeButton;
    public CallLogAdapter adapter;
    public CallLogEntry filterHelper;
    /**
     * Sent as the limit query parameter in onCreateLoader, so at most this many rows are
     * requested.
     */
    public final String callLimit = "200";

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragmentFactory fragmentFactory = activity.getSupportFragmentManager().getFragmentFactory();
        activity.getClassLoader();
        transaction.replace(SharedIds.shared_base_activity_fragments_container, fragmentFactory.instantiate(activity.getClassLoader(), getClass().getName()), null);
        transaction.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValueConsumer consumer = new ValueConsumer(1);
        new ViewModelBinder(this, consumer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PhoneCallLogFragmentBinding.inflate(inflater, container);
        LinearLayout root = (LinearLayout) this.binding.c;
        // Restores the list's scroll position, saved by onSaveInstanceState under the same key.
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("RECENT_CALLS_LIST_VIEW");
            if (parcelable != null) {
                ((ListView) binding.i).onRestoreInstanceState(parcelable);
            }
        }
        ((DialerViewModel) this.viewModel).searchQuery.observe(getViewLifecycleOwner(), new CallLogCallback(this, 0));
        ((DialerViewModel) this.viewModel).isSearchVisible.observe(getViewLifecycleOwner(), new CallLogCallback(this, 1));
        ((DialerViewModel) this.viewModel).isLoading.observe(getViewLifecycleOwner(), new CallLogCallback(this, 2));
        // The buttons row is added to this panel below. onDestroyView sets the panel to null,
        // which is why onLoadingStateChanged checks it for null.
        additionalPanel = root.findViewById(SharedIds.shared_selector_fragment_additional_component_panel);
        ((AppCompatEditText) binding.h).setText((CharSequence) ((DialerViewModel) this.viewModel).searchQuery.getValue());
        ((AppCompatEditText) binding.h).addTextChangedListener(new SearchTextWatcher(this));
        ((ProgressBarCircularIndeterminate) binding.k).setVisibility(Boolean.TRUE.equals(((DialerViewModel) this.viewModel).isLoading.getValue()) ? 0 : 8);
        // The adapter gets only a weak reference to the fragment, so that reference does not keep
        // the fragment reachable.
        final CallLogAdapter adapter2 = new CallLogAdapter(getActivity(), null, false);
        adapter2.fragmentRef = new WeakReference<>(this);
        this.adapter = adapter2;
        ((ListView) binding.i).setAdapter(this.adapter);
        ((ListView) binding.i).setOnItemClickListener(new CallLogRowClickListener(3, this));
        this.title = BaseApplication.instance.getString(ResString.phone_call_log_fragment_navbar_title);
        String str = BaseApplication.instance.getString(SharedResString.shared_search);
        ((AppCompatTextView) binding.l).setText(str);
        String str2 = BaseApplication.instance.getString(ResString.phone_call_log_fragment_navbar_title);
        ((AppCompatTextView) binding.j).setText(str2);
        String str3 = BaseApplication.instance.getString(SharedResString.shared_search);
        ((AppCompatEditText) binding.h).setHint(str3);
        LinearLayout inflate = (LinearLayout) inflater.inflate(Layouts.phone_call_log_fragment_buttons, container, false);
        this.modeButton = inflate.findViewById(Ids.phone_call_log_fragment_buttons_mode_button);
        // Must run after the adapter and modeButton are assigned, because it sets the button text
        // and calls adapter.notifyDataSetChanged.
        updateTitleAndButton();
        modeButton.setOnClickListener(new CallLogClickListener(this, 0));
        View findViewById2 = inflate.findViewById(Ids.phone_call_log_fragment_buttons_clear_button);
        findViewById2.setOnClickListener(new CallLogClickListener(this, 1));
        additionalPanel.addView(inflate);
        // Starts the first query; onResume restarts it every time the fragment resumes.
        AppHelpers.restartLoader(this, EditTextWatcher.of(this));
        return root;
    }

    /**
     * In missed-only mode, the title becomes the base title, a space and the missed suffix in
     * parentheses, and the button offers to show all calls. Otherwise the plain title is shown and
     * the button offers missed calls only. Either way the adapter is told to redraw its rows.
     */
    public final void updateTitleAndButton() {
        if (Boolean.TRUE.equals(((DialerViewModel) this.viewModel).isSearchVisible.getValue())) {
            String baseTitle = BaseApplication.instance.getString(ResString.phone_call_log_fragment_navbar_title);
            String newTitle = Strings.concatAll(baseTitle, " ", "(" + BaseApplication.instance.getString(ResString.phone_call_log_fragment_title_missed_suffix));
            newTitle = newTitle + ")";
            ((AppCompatTextView) binding.j).setText(newTitle);
            modeButton.setText(ResString.phone_call_log_fragment_buttons_show_all_calls);
        } else {
            String newTitle = BaseApplication.instance.getString(ResString.phone_call_log_fragment_navbar_title);
            ((AppCompatTextView) binding.j).setText(newTitle);
            modeButton.setText(ResString.phone_call_log_fragment_buttons_show_missed_only);
        }
        adapter.notifyDataSetChanged();
    }

    public void resetFragment() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("RECENT_CALLS_LIST_VIEW", ((ListView) binding.i).onSaveInstanceState());
    }

    @Override
    public final Class getViewModelClass() {
        return DialerViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops references into the destroyed layout and detaches the adapter from the list; the
        // adapter itself is released later, in onDetach.
        additionalPanel = null;
        ((ListView) binding.i).setAdapter(null);
        modeButton = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        try {
            // Releases the watcher and gives the adapter a null cursor before dropping it. Any
            // exception here is ignored so that super.onDetach still runs.
            EditTextWatcher.of(this).release();
            if (adapter != null) {
                adapter.changeCursor(null);
                adapter = null;
            }
        } catch (Exception e) {
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on each resume, so the list picks up new calls and the current query and
        // mode.
        AppHelpers.restartLoader(this, EditTextWatcher.of(this));
    }

    @Override
    public final void onLoadingStateChanged(int loaderId, boolean isLoading) {
        if (additionalPanel != null) {
            // Hides the button panel while loading and shows it again once loading stops (8 is
            // View.GONE and 0 is View.VISIBLE).
            additionalPanel.setVisibility(isLoading ? 8 : 0);
        }
    }

    @Override
    public final Loader onCreateLoader() {
        Uri baseUri = CallLog.Calls.CONTENT_URI;
        ArrayList flags = CallFlags.entries;
        Uri.Builder builder = baseUri.buildUpon();
        builder.appendQueryParameter("limit", callLimit);
        baseUri = builder.build();
        String searchQuery = (String) ((DialerViewModel) viewModel).searchQuery.getValue();
        FragmentActivity activity = this.requireActivity();
        String selection = null;
        String[] args = null;
        // The selection and args must agree in count: two placeholders for the search, plus one
        // for the type in missed-only mode. With an empty query, no search filter is applied.
        if (Strings.isNotEmpty(searchQuery)) {
            selection = "number LIKE ? OR name LIKE ?";
        }
        if (!Strings.isNullOrEmpty(searchQuery)) {
            args = new String[]{
                    "%" + searchQuery + "%",
                    "%" + searchQuery + "%"
            };
        }
        // Missed-only mode keeps the rows of missed calls alone.
        if (Boolean.TRUE.equals(((DialerViewModel) viewModel).isSearchVisible.getValue())) {
            String missed = String.valueOf(CallLog.Calls.MISSED_TYPE);
            // The parentheses make the type filter apply to both search conditions, since AND
            // binds tighter than OR. For example, searching 55 in missed-only mode gives (number
            // LIKE ? OR name LIKE ?) AND type = ?, with args %55%, %55% and the missed type.
            selection = selection == null ? "type = ?" : "(" + selection + ") AND type = ?";
            args = args == null ? new String[]{missed} : new String[]{args[0], args[1], missed};
        }
        // Rows come back newest first, with the columns listed in CallLogEntry.projection.
        return new CursorLoader(activity, baseUri, CallLogEntry.projection, selection, args, "date DESC");
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        this.adapter.changeCursor(null);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Hands the new cursor to the adapter, then clears isLoading, which the observer
        // registered in onCreateView receives.
        this.adapter.changeCursor(cursor);
        ((DialerViewModel) this.viewModel).isLoading.setValue(false);
    }

    @Override
    public boolean handleBackPressed() {
        if (super.handleBackPressed()) {
            return true;
        }
        return Boolean.TRUE.equals(((DialerViewModel) this.viewModel).isSearchVisible.getValue());
    }

    @Override
    public void onBackPressed() {
        if (super.handleBackPressed()) {
            super.onBackPressed();
            return;
        }
        // If the superclass does not handle back, this only turns missed-only mode off, by
        // flipping the flag from true to false; otherwise nothing happens.
        if (Boolean.TRUE.equals(((DialerViewModel) this.viewModel).isSearchVisible.getValue())) {
            MutableLiveData<Boolean> toggle = ((DialerViewModel) this.viewModel).isSearchVisible;
            toggle.setValue(!(Boolean) toggle.getValue());
        }
    }

    /**
     * Empties the search field and returns true only when it had text; setText also fires the text
     * watcher added in onCreateView.
     */
    public boolean clearFilter() {
        if (((AppCompatEditText) binding.h).getText() == null || ((AppCompatEditText) binding.h).getText().length() == 0) {
            return false;
        }
        ((AppCompatEditText) binding.h).setText((CharSequence) null);
        return true;
    }
}
