// Stand-in for the material-intro library (com.heinrichreimersoftware.materialintro), which is not
// served by the Maven registry here. A page with title, image and description, optionally
// scrollable, with an optional call-to-action label; its view is built in code.
package com.heinrichreimersoftware.materialintro.slide;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SimpleSlide implements Slide {

    private final int title;
    private final int image;
    private final CharSequence description;
    private final int background;
    private final int backgroundDark;
    private final boolean scrollable;
    private final CharSequence buttonCtaLabel;
    private Fragment fragment;

    private SimpleSlide(Builder b) {
        title = b.title;
        image = b.image;
        description = b.description;
        background = b.background;
        backgroundDark = b.backgroundDark;
        scrollable = b.scrollable;
        buttonCtaLabel = b.buttonCtaLabel;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = SimpleSlideFragment.newInstance(title, image, description, scrollable);
        }
        return fragment;
    }

    @Override
    public int getBackground() {
        return background;
    }

    @Override
    public int getBackgroundDark() {
        return backgroundDark;
    }

    /** Label of the call-to-action button on this page, or null for none. */
    public CharSequence getButtonCtaLabel() {
        return buttonCtaLabel;
    }

    public static class Builder {
        private int title;
        private int image;
        private CharSequence description;
        private int background;
        private int backgroundDark;
        private boolean scrollable;
        private CharSequence buttonCtaLabel;

        public Builder title(int titleRes) {
            title = titleRes;
            return this;
        }

        public Builder image(int imageRes) {
            image = imageRes;
            return this;
        }

        public Builder description(CharSequence text) {
            description = text;
            return this;
        }

        public Builder background(int colorRes) {
            background = colorRes;
            return this;
        }

        public Builder backgroundDark(int colorRes) {
            backgroundDark = colorRes;
            return this;
        }

        public Builder scrollable(boolean scroll) {
            scrollable = scroll;
            return this;
        }

        public Builder buttonCtaLabel(CharSequence label) {
            buttonCtaLabel = label;
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }

    public static class SimpleSlideFragment extends Fragment {

        public SimpleSlideFragment() {
        }

        static SimpleSlideFragment newInstance(int title, int image, CharSequence description,
                boolean scrollable) {
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("image", image);
            args.putCharSequence("description", description);
            args.putBoolean("scrollable", scrollable);
            SimpleSlideFragment fragment = new SimpleSlideFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            int pad = Math.round(24 * getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(requireContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(pad, pad, pad, pad);

            if (args.getInt("image") != 0) {
                ImageView image = new ImageView(requireContext());
                image.setImageResource(args.getInt("image"));
                image.setAdjustViewBounds(true);
                content.addView(image, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (args.getInt("title") != 0) {
                TextView title = new TextView(requireContext());
                title.setText(args.getInt("title"));
                title.setTextColor(Color.WHITE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                title.setGravity(Gravity.CENTER);
                title.setPadding(0, pad, 0, pad / 2);
                content.addView(title);
            }
            TextView description = new TextView(requireContext());
            description.setText(args.getCharSequence("description"));
            description.setTextColor(Color.WHITE);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            description.setGravity(Gravity.CENTER);
            content.addView(description);

            if (!args.getBoolean("scrollable")) {
                return content;
            }
            ScrollView scroll = new ScrollView(requireContext());
            scroll.setFillViewport(true);
            scroll.addView(content);
            return scroll;
        }
    }
}
