// Stand-in for the FitButton library (not the real library): a plain Button.
package com.github.nikartm.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FitButton extends Button {
    public FitButton(Context context) {
        super(context);
    }

    public FitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
