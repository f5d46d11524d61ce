/*
 * Draws each cell of a Caldroid month grid, styling the day number by whether the date lies
 * outside the shown month, is disabled or outside the min/max range, is selected, or is today.
 * Under the day number it adds a line with the count of notes stored for that date. Selected
 * styling overrides disabled styling, and the today or default background applies only when the
 * date is neither disabled nor selected. The count comes from a DatabaseManager query keyed by the
 * date formatted as YYYY-MM-DD.
 */
package app.notepad.catnotes.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.notepad.catnotes.R;
import app.notepad.catnotes.data.DatabaseManager;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.Map;

public class CaldroidItemAdapter extends CaldroidGridAdapter {

	/**
	 * Replaced by a new DatabaseManager on every getView call and used only for the per-cell count
	 * query.
	 */
	private DatabaseManager db;

	public CaldroidItemAdapter(Context context, int month, int year,
							   Map<String, Object> caldroidData,
							   Map<String, Object> extraData) {
		super(context, month, year, caldroidData, extraData);

	}

	/**
	 * Override the getView method to provide custom cell view,
	 * which include TextView, or any Widget
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View cellView = convertView;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// For reuse
		if (convertView == null) {
			cellView = inflater.inflate(R.layout.fragment_custom_cell, null);
		}

		// Setting a background resource can replace a view's padding with the drawable's own, so
		// the current values are captured before any background is applied.
		int topPadding = cellView.getPaddingTop();
		int leftPadding = cellView.getPaddingLeft();
		int bottomPadding = cellView.getPaddingBottom();
		int rightPadding = cellView.getPaddingRight();

		TextView tv1 = cellView.findViewById(R.id.tv1);
		TextView tv2 = cellView.findViewById(R.id.tv2);

		ImageView weather = cellView.findViewById(R.id.weather);


		// Reset to black first because a recycled cell may still carry the gray or disabled color
		// of the date it showed before.
		tv1.setTextColor(Color.BLACK);

		// Get dateTime of this cell
		DateTime dateTime = this.datetimeList.get(position);
		Resources resources = context.getResources();

		// Set color of the dates in previous / next month
		if (dateTime.getMonth() != month) {
			tv1.setTextColor(resources
					.getColor(R.color.caldroid_darker_gray));
		}

		// Each flag is set only when its own styling branch was skipped, and both must be true for
		// the today or default background below.
		boolean shouldResetDisabledView = false;
		boolean shouldResetSelectedView = false;

		// Customize for disabled dates and date outside min/max dates
		if ((minDateTime != null && dateTime.lt(minDateTime))
				|| (maxDateTime != null && dateTime.gt(maxDateTime))
				|| (disableDates != null && disableDates.indexOf(dateTime) != -1)) {

			tv1.setTextColor(CaldroidFragment.disabledTextColor);
			if (CaldroidFragment.disabledBackgroundDrawable == -1) {
				cellView.setBackgroundResource(R.drawable.disable_cell);
			} else {
				cellView.setBackgroundResource(CaldroidFragment.disabledBackgroundDrawable);
			}

			// Today gets a red-bordered gray background even when disabled, unless the selected
			// branch below overrides it.
			if (dateTime.equals(getToday())) {
				cellView.setBackgroundResource(R.drawable.red_border_gray_bg);
			}

		} else {
			shouldResetDisabledView = true;
		}

		// Customize for selected dates
		if (selectedDates != null && selectedDates.indexOf(dateTime) != -1) {
			cellView.setBackgroundResource(R.drawable.bg_card_cell_select_selector);
			tv1.setTextColor(Color.BLACK);

		} else {
			shouldResetSelectedView = true;
		}

		// For example, an enabled date that is not selected sets both flags, so it gets the today
		// selector if it equals getToday() and the default card background otherwise.
		if (shouldResetDisabledView && shouldResetSelectedView) {
			// Customize for today
			if (dateTime.equals(getToday())) {
				cellView.setBackgroundResource(R.drawable.bg_card_cell_today_selector);
			} else {
				cellView.setBackgroundResource(R.drawable.bg_card_cell_default);
			}
		}

		tv1.setText("" + dateTime.getDay());

		db = new DatabaseManager(context);
		// The date4j pattern YYYY-MM-DD gives a four-digit year and a zero-padded month and day,
		// which is the key the count query receives.
		String fDate = dateTime.format("YYYY-MM-DD");
		Log.e("Formatted datestring is" , " " + fDate);
		int dayCount = db.getNotesCountbyDate(fDate);
		Log.e("Formatted count is" , " " + String.valueOf(dayCount));

		// A count of 3 produces "3" followed by the diary_count string, shown in red. A count of
		// zero clears the line so a recycled cell does not keep a previous date's count.
		if(dayCount > 0)
		{
			tv2.setText(dayCount + parent.getResources().getString(R.string.diary_count));
			tv2.setTextColor(parent.getResources().getColor(R.color.red));


		}
		else {
			tv2.setText(null);


		}

		// Restore the padding saved before the background was set
		cellView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

		// Set custom color if required
		setCustomResources(dateTime, cellView, tv1);

		return cellView;
	}
}
