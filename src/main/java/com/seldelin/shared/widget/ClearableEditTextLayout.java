/*
 * Layout that wraps a text field and a clear button found among its inflated children.
 * onFinishInflate binds the first EditText and the first SquareImageView and hides the button. It
 * gives the button a touch listener from the overridable createTouchListener, and attaches the
 * shared focus listener and a ClearButtonWatcher to the field. Callers can add one external text
 * watcher and a focus listener.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import common.StyleAttrs;

public class ClearableEditTextLayout extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;

    public ClearButtonWatcher clearButtonWatcher;
    public EditText editText;
    public OnFocusChangeListener externalFocusListener;
    public boolean focusFromFocusChangeListener;
    public TextWatcher externalTextWatcher;
    /**
     * Read from the XML attribute. It stays false when the view is built in code or the attribute
     * is absent.
     */
    public boolean clearOnlyWhenFocused;
    public SquareImageView clearButton;
    /**
     * Created with the layout and installed on the EditText in onFinishInflate.
     */
    public final ClearableFocusListener focusChangeListener = new ClearableFocusListener(this, 1);

    public ClearableEditTextLayout(Context context) {
        super(context);
    }

    public ClearableEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.ClearableEditTextLayout);

            clearOnlyWhenFocused = a.getBoolean(StyleAttrs.ClearableEditTextLayout_clearableEditTextLayout_display_clear_button_only_when_focused, false);

            a.recycle();
        }
    }

    public ClearableEditTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.ClearableEditTextLayout);

            clearOnlyWhenFocused = a.getBoolean(StyleAttrs.ClearableEditTextLayout_clearableEditTextLayout_display_clear_button_only_when_focused, false);

            a.recycle();
        }
    }

    /**
     * Hook called once from onFinishInflate; subclasses return their own listener for the clear
     * button.
     */
    public OnTouchListener createTouchListener() {
        return new ClearButtonTouchListener(2, this);
    }

    public EditText getEditText() {
        return this.editText;
    }

    public boolean getFocusFromFocusChangeListener() {
        return this.focusFromFocusChangeListener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Once the first EditText and the first SquareImageView are bound, later children of those
        // types are skipped.
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            if ((view instanceof EditText) && (this.editText == null)) {
                this.editText = ((EditText) view);
                this.editText.setOnFocusChangeListener(this.focusChangeListener);
            } else if ((view instanceof SquareImageView) && (this.clearButton == null)) {
                this.clearButton = ((SquareImageView) view);
            }
        }

        // The layout needs both an EditText child and a SquareImageView child; without either,
        // these calls dereference null.
        this.clearButton.setVisibility(View.GONE);
        this.clearButton.setOnTouchListener(createTouchListener());
        this.clearButtonWatcher = new ClearButtonWatcher(3, this);
        // Called once with the current text before registration, so the starting state matches any
        // text already set.
        this.clearButtonWatcher.onTextChanged(this.editText.getText(), 0, 0, 0);
        this.editText.addTextChangedListener(this.clearButtonWatcher);
    }

    public void setEditTextHint(String paramString) {
        if (this.editText != null) {
            this.editText.setHint(paramString);
        }
    }

    /**
     * Needs the inflated EditText. A new watcher replaces the previous external one rather than
     * adding a second, and the clear-button watcher stays attached.
     */
    public void setEditTextTextChangedListener(TextWatcher paramTextWatcher) {
        if (this.externalTextWatcher != null) {
            this.editText.removeTextChangedListener(this.externalTextWatcher);
        }
        this.externalTextWatcher = paramTextWatcher;
        this.editText.addTextChangedListener(paramTextWatcher);
    }

    public void setEditTextValue(String paramString) {
        if (this.editText != null) {
            this.editText.setText(paramString);
        }
    }

    public void setExternalFocusChangeListener(View.OnFocusChangeListener paramOnFocusChangeListener) {
        this.externalFocusListener = paramOnFocusChangeListener;
    }
}
