package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The add-text dialog's input: a plain EditText declared by class name in dialog_add_text.
 */
public class AutoFitEditText extends EditText {

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
