// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), which is not served
// by the Maven registry here. A slider page showing only the picture.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(context);
        bindImage(image);
        return image;
    }
}
