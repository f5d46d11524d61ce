/*
 * Shows a three-slide introduction that shares one background colour, asks for external storage
 * read access in connection with the third slide, which covers permissions, and closes itself when
 * Done is pressed.
 */
package app.notepad.catnotes.pdfviewer;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.notepad.catnotes.R;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.github.appintro.model.SliderPage;

public class MainIntroActivity extends AppIntro {
    /**
     * Shared background for all three slides; the navigation bar uses the same colour.
     */
    int bg= Color.parseColor("#2481a1");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        SliderPage sliderPage= new SliderPage();
        sliderPage.setTitle(getString(R.string.title_intro));
        sliderPage.setDescription(getString(R.string.description__intro));
        sliderPage.setImageDrawable(R.mipmap.ic_launcher);
        sliderPage.setBackgroundColor(bg);
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage= new SliderPage();
        sliderPage.setTitle(getString(R.string.title_open));
        sliderPage.setDescription(getString(R.string.description_open));
        sliderPage.setImageDrawable(R.drawable.opensource_wide);
        sliderPage.setBackgroundColor(bg);
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage= new SliderPage();
        sliderPage.setTitle(getString(R.string.title_permission));
        sliderPage.setDescription(getString(R.string.description__permission));
        sliderPage.setImageDrawable(R.drawable.patterns_permissions);
        sliderPage.setBackgroundColor(bg);
        addSlide(AppIntroFragment.newInstance(sliderPage));
        // The 3 ties the permission request to the third slide, the one that explains permissions.
        askForPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);

        showStatusBar(false);
        setNavBarColor(Color.parseColor("#2481a1"));

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Finishing removes the intro from the back stack, so Back does not return to it.
        finish();
    }
}
