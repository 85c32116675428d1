/*
 * Stand-in for ShowMoreTextView (com.skyhope, not served): a TextView, as the layouts use it.
 */
package com.skyhope.showmoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A plain TextView under the library's name. */
public class ShowMoreTextView extends AppCompatTextView {

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
