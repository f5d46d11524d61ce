/*
 * ListView that measures itself tall enough for all its rows and stores that height in its layout
 * params. Inside a scroll view, the outer view does all the scrolling.
 */
package app.notepad.catnotes.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/** A ListView inside a scroll view: it is as tall as all its rows and does not scroll itself. */
public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. With AT_MOST, the
        // list measures every row instead of a single screen's worth.
        int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeight);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the layout params makes later layout passes keep the
        // full height.
        if (params != null) params.height = getMeasuredHeight();
    }
}
