// Stand-in for the AppIntro library (com.github.appintro), which is not served by the Maven
// registry here. Shows the added slides one after another above a Next / Done button; the view
// is built in code.
package com.github.appintro;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppIntro extends AppCompatActivity {

    private static final String STATE_POSITION = "appintro.position";
    private static final int PERMISSION_REQUEST = 0x1A70;
    private static final int CONTAINER_ID = android.R.id.widget_frame;

    private final List<Fragment> slides = new ArrayList<>();
    /** Permissions to ask for when the slide with that 1-based number is reached. */
    private final Map<Integer, String[]> permissionsBySlide = new HashMap<>();
    private int position;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout container = new FrameLayout(this);
        // A fixed id, so fragments restored after a configuration change find their container.
        container.setId(CONTAINER_ID);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        nextButton = new Button(this);
        // Only this button moves on: the library also lets the user swipe between slides and shows
        // a Skip button and page dots, none of which exist here.
        nextButton.setOnClickListener(v -> next());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        root.addView(nextButton, buttonParams);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Slides are added by the subclass after super.onCreate, so the first one is shown here.
        showSlide(Math.min(position, Math.max(0, slides.size() - 1)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, position);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    public void askForPermissions(String[] permissions, int slideNumber) {
        permissionsBySlide.put(slideNumber, permissions);
    }

    @SuppressWarnings("deprecation")
    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @SuppressWarnings("deprecation")
    public void setNavBarColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    /** Called when Done is pressed on the last slide. */
    public void onDonePressed(Fragment currentFragment) {
    }

    private void next() {
        if (slides.isEmpty()) {
            return;
        }
        if (position >= slides.size() - 1) {
            onDonePressed(slides.get(position));
        } else {
            showSlide(position + 1);
        }
    }

    private void showSlide(int index) {
        if (slides.isEmpty()) {
            return;
        }
        position = index;
        getSupportFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, slides.get(index))
                .commitAllowingStateLoss();
        nextButton.setText(index == slides.size() - 1 ? "Done" : "Next");
        requestPermissionsFor(index + 1);
    }

    private void requestPermissionsFor(int slideNumber) {
        String[] permissions = permissionsBySlide.get(slideNumber);
        if (permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }
}
