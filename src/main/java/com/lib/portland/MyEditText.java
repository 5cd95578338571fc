/*
 * An EditText subclass that adds no behaviour; its single constructor takes an AttributeSet, which
 * lets XML layouts inflate it.
 */
package com.lib.portland;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text dialog's edit field.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
