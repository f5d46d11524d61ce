// Stand-in for the material-intro library (com.heinrichreimersoftware.materialintro), which is not
// served by the Maven registry here. One page of the intro.
package com.heinrichreimersoftware.materialintro.slide;

import androidx.fragment.app.Fragment;

public interface Slide {

    /** The page's content. */
    Fragment getFragment();

    /** Colour resource of the page background. */
    int getBackground();

    /** Colour resource for the status bar while the page shows. */
    int getBackgroundDark();
}
