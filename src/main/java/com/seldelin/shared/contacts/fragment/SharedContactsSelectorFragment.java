package com.seldelin.shared.contacts.fragment;

import android.accounts.Account;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.dialer.resources.Layouts;
import base.BaseBindingFragment;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.contacts.provider.model.Contact;
import common.BackgroundExecutor;
import common.SharedIds;
import contacts.selector.ContactSearchWatcher;
import contacts.selector.ContactViewHolder;
import contacts.selector.ContactsAdapter;
import contacts.selector.DelayedContentObserver;
import contacts.selector.FragmentObserver;
import contacts.selector.SelectorViewModel;
import helpers.AccountViewHelper;

/**
 * The base of the contact pickers: a title, a search field, the list of contacts with its title,
 * a progress bar and a panel for a page's own controls. A subclass says which data rows to read,
 * turns them into contacts and handles a click on one. The list is read again when the query or
 * the contacts change.
 */
public abstract class SharedContactsSelectorFragment<VM extends SelectorViewModel> extends BaseBindingFragment<VM> {
    /** The page's title in the navigation bar; set before {@link #onCreateView}. */
    public String navbarTitle;
    public Binding layoutBinding;
    /** The star of favourite rows, loaded once. */
    public Drawable starDrawable;
    public ContactsAdapter adapter;
    private DelayedContentObserver contactsObserver;
    /** Counts the loads, so that only the latest one shows its result. */
    private int loads;

    /** The views of the picker's layout. */
    public static final class Binding {
        public final View titleText, listTitle, inputText, container, progressBar;
        public final ListView list;

        Binding(View root) {
            titleText = root.findViewById(SharedIds.shared_selector_fragment_title);
            listTitle = root.findViewById(SharedIds.shared_selector_fragment_list_title);
            inputText = root.findViewById(SharedIds.shared_selector_fragment_input_text);
            container = root.findViewById(SharedIds.shared_selector_fragment_additional_component_panel);
            progressBar = root.findViewById(SharedIds.shared_selector_fragment_progress_bar);
            list = root.findViewById(SharedIds.shared_selector_fragment_list);
        }
    }

    public abstract ContactViewHolder createViewHolder(View rowView);

    public abstract String getContactDescription(Contact contact);

    public abstract int getItemLayoutId();

    public abstract String[] getProjection();

    /** The selection on the data rows, limited to the Google account named, when one is. */
    public abstract String getSelection(@Nullable String accountName);

    public abstract String[] getSelectionArgs(@Nullable String accountName);

    /** The contacts of the rows, filtered by the query when there is one, in list order. */
    public abstract ArrayList<Contact> loadContacts(@Nullable Cursor cursor, @Nullable String filter);

    public abstract void onContactClick(Contact contact);

    /** Sets the page's own parts of a row, and returns the row to show. */
    public abstract View bindContact(Contact contact, View rowView, ContactViewHolder holder);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactsObserver = new DelayedContentObserver(this, new FragmentObserver(this, 0));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        title = navbarTitle;
        View root = inflater.inflate(Layouts.shared_selector_fragment, container, false);
        layoutBinding = new Binding(root);
        adapter = new ContactsAdapter(this);
        layoutBinding.list.setAdapter(adapter);
        layoutBinding.list.setOnItemClickListener((list, row, position, id) -> onContactClick((Contact) adapter.getItem(position)));
        ((EditText) layoutBinding.inputText).setText((String) viewModel.query.getValue());
        ((EditText) layoutBinding.inputText).addTextChangedListener(new ContactSearchWatcher(this));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.loading.observe(getViewLifecycleOwner(), new FragmentObserver(this, 0));
        // The current query arrives once the page starts, which makes the first load.
        viewModel.query.observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
        requireContext().getContentResolver().registerContentObserver(ContactsContract.AUTHORITY_URI, true, contactsObserver);
    }

    @Override
    public void onDestroyView() {
        requireContext().getContentResolver().unregisterContentObserver(contactsObserver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        contactsObserver.thread.quitSafely();
        contactsObserver.executor.shutdownNow();
        super.onDestroy();
    }

    /** Reads the contacts off the main thread, then shows them. */
    public void refreshContacts() {
        if (!isAdded()) {
            return;
        }
        int load = ++loads;
        String query = (String) viewModel.query.getValue();
        String filter = query == null || query.isEmpty() ? null : query;
        Account account = AccountViewHelper.Companion.getAccount(true, true);
        String accountName = account == null ? null : account.name;
        viewModel.loading.setValue(true);
        BackgroundExecutor.execute("SharedContactsSelectorFragment.refreshContacts", () -> {
            ArrayList<Contact> contacts;
            try (Cursor cursor = BaseApplication.instance.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    getProjection(), getSelection(accountName), getSelectionArgs(accountName), null)) {
                contacts = loadContacts(cursor, filter);
            } catch (Exception e) {
                BaseApplication.logError("SharedContactsSelectorFragment.refreshContacts", e);
                contacts = new ArrayList<>();
            }
            ArrayList<Contact> loaded = contacts;
            BackgroundExecutor.post(() -> {
                if (load == loads && adapter != null) {
                    adapter.items = loaded;
                    adapter.notifyDataSetChanged();
                    viewModel.loading.setValue(false);
                }
            });
        }, false);
    }

    /** Sets whether the list is loading, and puts the keyboard away. */
    public void setLoading(boolean loading) {
        viewModel.loading.setValue(loading);
        View input = layoutBinding == null ? null : layoutBinding.inputText;
        if (input != null) {
            requireContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** Starts the intent from the activity; an ActivityNotFoundException reaches the caller. */
    public void startActivityIntent(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
