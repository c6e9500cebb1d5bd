/*
 * Variant of ClearableEditTextLayout whose clear button gets a BackSpaceTouchListener in place of
 * the base listener. The base class installs it during onFinishInflate through
 * createTouchListener. All three constructors defer to the base, so the XML attribute handling is
 * unchanged.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.ScheduledExecutorService;

import listener.BackSpaceTouchListener;

public class BackSpaceEditTextLayout extends ClearableEditTextLayout {
    public static final int DEFAULT_VALUE3 = 0;

    public ScheduledExecutorService executor;

    public BackSpaceEditTextLayout(Context paramContext) {
        super(paramContext);
    }

    public BackSpaceEditTextLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public BackSpaceEditTextLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public final OnTouchListener createTouchListener() {
        return new BackSpaceTouchListener(this);
    }
}
