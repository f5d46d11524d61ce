// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), which is not served
// by the Maven registry here. A plain horizontal LinearLayout.
package com.daimajia.slider.library.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows no dots here, unlike the library's indicator, which marks each slide and the current one.
 */
public class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
