/*
 * Extends the Material app bar behaviour with a single flag that both drag checks and
 * nested-scroll starts consult. Clearing the flag stops the bar from moving, and setting it again
 * restores the usual behaviour.
 */
package app.notepad.catnotes.collapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar's behaviour, set in the layout: setShouldScroll(false) pins the bar, so it neither
 * collapses with the list nor is dragged.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Starts true, so the bar behaves like the stock behaviour until it is pinned.
     */
    private boolean shouldScroll = true;

    public AppBarLayoutBehavior() {
        super();
    }

    /**
     * The drag callback is installed only in the constructor used for layout inflation; with the
     * no-argument constructor, dragging keeps the stock rules.
     */
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return shouldScroll;
            }
        });
    }

    public void setShouldScroll(boolean shouldScroll) {
        this.shouldScroll = shouldScroll;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, @NonNull View target,
                                       int nestedScrollAxes, int type) {
        // Short-circuits, so a pinned bar refuses the scroll before the parent class sees it. The
        // flag is read only when a scroll starts, so a change takes effect from the next gesture.
        return shouldScroll && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
