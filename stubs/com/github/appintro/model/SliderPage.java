// Stand-in for the AppIntro library (com.github.appintro), which is not served by the Maven
// registry here. What one intro slide shows.
package com.github.appintro.model;

/**
 * The library's page also carries text colours and fonts, while this one holds only these four
 * values.
 */
public class SliderPage {

    private CharSequence title;
    private CharSequence description;
    private int imageDrawable;
    private int backgroundColor;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
