/*
 * Leaves afterTextChanged to subclasses; fragmentRef.get() returns null once the page is
 * collected, so subclasses must check it.
 */
package ui;

import android.text.TextWatcher;

import java.lang.ref.WeakReference;

import base.BaseBindingFragment;

/** A TextWatcher of a page's field that holds the page weakly; subclasses act after each change. */
public abstract class WeakTextWatcher implements TextWatcher {
    public final WeakReference<BaseBindingFragment> fragmentRef;

    public WeakTextWatcher(BaseBindingFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Both no-ops, so only the finished text reaches subclasses.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
