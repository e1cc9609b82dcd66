// Replacement for the SparkButton library (not served here): a plain button that shows the word its
// layout gives it.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike the library's SparkButton, an animated icon view that has no text, this is a plain Button
 * that shows the text its layout sets.
 */
public class SparkButton extends Button {
    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
