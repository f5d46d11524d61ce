/*
 * Gives typed access to the calendar_view layout: left and right arrow MaterialButtons, a
 * month-year TextView, a title LinearLayout, a weekday GridView and an InfiniteViewPager for
 * months, all under a LinearLayout root. inflate builds the tree and calls bind, which requires
 * five of these views and treats the right arrow as optional. bind either returns a binding with
 * the five required fields non-null or throws, naming the first missing one.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.google.android.material.button.MaterialButton;

public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton calendarLeftArrow;

  @NonNull
  public final TextView calendarMonthYearTextview;

  /**
   * This is null when the inflated layout has no calendar_right_arrow, so callers must check it
   * before use. calendarLeftArrow differs: bind guarantees it is present.
   */
  @Nullable
  public final MaterialButton calendarRightArrow;

  @NonNull
  public final LinearLayout calendarTitleView;

  @NonNull
  public final InfiniteViewPager monthsInfinitePager;

  @NonNull
  public final GridView weekdayGridview;

  private CalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton calendarLeftArrow, @NonNull TextView calendarMonthYearTextview,
      @Nullable MaterialButton calendarRightArrow, @NonNull LinearLayout calendarTitleView,
      @NonNull InfiniteViewPager monthsInfinitePager, @NonNull GridView weekdayGridview) {
    this.rootView = rootView;
    this.calendarLeftArrow = calendarLeftArrow;
    this.calendarMonthYearTextview = calendarMonthYearTextview;
    this.calendarRightArrow = calendarRightArrow;
    this.calendarTitleView = calendarTitleView;
    this.monthsInfinitePager = monthsInfinitePager;
    this.weekdayGridview = weekdayGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true the root is added below,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // Required views are checked in this order: left arrow, month-year text, title view, pager,
    // weekday grid. id is set before each check, so a break reports the first missing view in that
    // order.
    missingId: {
      id = R.id.calendar_left_arrow;
      MaterialButton calendarLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (calendarLeftArrow == null) {
        break missingId;
      }

      id = R.id.calendar_month_year_textview;
      TextView calendarMonthYearTextview = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthYearTextview == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      MaterialButton calendarRightArrow = ViewBindings.findChildViewById(rootView,
          R.id.calendar_right_arrow);

      // The right arrow lookup above does not assign id, so an absent right arrow never reaches
      // the throw, and id tracks only required views.
      id = R.id.calendar_title_view;
      LinearLayout calendarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleView == null) {
        break missingId;
      }

      id = R.id.months_infinite_pager;
      InfiniteViewPager monthsInfinitePager = ViewBindings.findChildViewById(rootView, id);
      if (monthsInfinitePager == null) {
        break missingId;
      }

      id = R.id.weekday_gridview;
      GridView weekdayGridview = ViewBindings.findChildViewById(rootView, id);
      if (weekdayGridview == null) {
        break missingId;
      }

      // calendarRightArrow may be null here while the other five views are non-null. The root cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new CalendarViewBinding((LinearLayout) rootView, calendarLeftArrow,
          calendarMonthYearTextview, calendarRightArrow, calendarTitleView, monthsInfinitePager,
          weekdayGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
