/*
 * Multi-value autocomplete field that shows a clear icon in its right compound-drawable slot while
 * it is focused and not empty. Tapping that icon clears the text. The view registers itself as its
 * own touch and focus listener. The overridden setters only store the caller's listeners, which
 * run after the view's own handling.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import common.DrawableRes;

import listener.ClearListener;

import util.text.Strings;

public class ClearableMultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView implements View.OnTouchListener, View.OnFocusChangeListener {
	public Drawable clearDrawable;
	public OnFocusChangeListener userFocusListener;
	public OnTouchListener userTouchListener;

	public ClearableMultiAutoCompleteTextView(Context context) {
		super(context);
		initClearButton();
	}

	public ClearableMultiAutoCompleteTextView(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		initClearButton();
	}

	public ClearableMultiAutoCompleteTextView(Context context, AttributeSet attr) {
		super(context, attr);
		initClearButton();
	}

	public final void initClearButton() {
		// Index 2 is the right drawable. One set in XML is reused; otherwise the default resource
		// is loaded.
		clearDrawable = getCompoundDrawables()[2];

		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(DrawableRes.navbar_clear_text);
		}

		// Bounds are needed because setCompoundDrawables draws with each drawable's own bounds.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

		setClearIconVisible(false);

		// Goes through super, since the overridden setters would only store the listener.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);

		addTextChangedListener(new ClearButtonWatcher(this, this));
	}

	@Override
	public final void onFocusChange(View paramView, boolean paramBoolean) {

		if (paramBoolean) {
			setClearIconVisible(Strings.isNotEmpty(getText()));
		} else {
			setClearIconVisible(false);
		}

		if (userFocusListener != null) {
			userFocusListener.onFocusChange(paramView, paramBoolean);
		}
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

		// Only a release inside the icon area clears the text. With a width of 500, a right
		// padding of 16 and a 48 px icon, x must exceed 436.
		if ((getCompoundDrawables()[2] != null) && (paramMotionEvent.getAction() == MotionEvent.ACTION_UP))
			if (paramMotionEvent.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
				setText("");
				// Consuming the event here means the caller's touch listener never sees it.
				return true;
			}

		// Otherwise the caller's listener decides; with none set, the event is not consumed.
		return (userTouchListener != null) && (userTouchListener.onTouch(paramView, paramMotionEvent));
	}

	public void setClearIconVisible(boolean paramBoolean) {
		Drawable localDrawable;
		if (paramBoolean) {
			localDrawable = clearDrawable;
		} else {
			localDrawable = null;
		}

		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], localDrawable, getCompoundDrawables()[3]);
	}

	public void setListener(ClearListener paramClearListener) {
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener paramOnFocusChangeListener) {
		userFocusListener = paramOnFocusChangeListener;
	}

	@Override
	public void setOnTouchListener(OnTouchListener paramOnTouchListener) {
		userTouchListener = paramOnTouchListener;
	}
}
