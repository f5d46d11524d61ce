/*
 * Fills list rows for notes in a calendar-style layout. Each row shows the title, content and
 * last-edit time, the category icon tinted with the category color, and a category color strip.
 * The last-edit date is also split into weekday, day of month, month-year and year. Child views
 * are looked up once per inflated row and cached in a ViewHolder kept in the view's tag. When the
 * application-wide show-images setting is on, the first path in the note's comma-separated picture
 * list is loaded with Glide if that file exists.
 */
package app.notepad.catnotes.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notepad.catnotes.R;
import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.dateutils.FileDateUtil;
import app.notepad.catnotes.model.Note;
import app.notepad.catnotes.utils.Tools;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DiaryCalendarItemAdapterAlt extends ArrayAdapter<Note> {

	/**
	 * Rebuilt on every getView from the current note's picture field, and only its first entry is
	 * read.
	 */
	ArrayList<String> notepictures;
	private final Context context;
	private final ArrayList<Note> list;
	private final int layoutResourceId;

	/**
	 * Children of one row, resolved with findViewById when the row is first inflated and reused
	 * for every later note bound to that row.
	 */
	private static class ViewHolder {
		TextView tittle;
		TextView content;
		TextView time;
		ImageView image;
		ImageView firstimage;
		TextView weekday;
		TextView dayofmonth;
		TextView monthyear;
		TextView year;
		public RelativeLayout lyt_parent;
		public View viewcategory;

	}

	public DiaryCalendarItemAdapterAlt(Context context, int layoutResourceId, ArrayList<Note> objects) {
		super(context, layoutResourceId, objects);

		this.context = context;
		this.list = objects;
		this.layoutResourceId = layoutResourceId;

	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {

		ViewHolder holder;

		if (view == null) {

			holder = new ViewHolder();

			// The context must be an Activity; any other Context makes this cast throw
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			view = inflater.inflate(layoutResourceId, parent, false);

			holder.tittle = view.findViewById(R.id.title);
			holder.content = view.findViewById(R.id.content);
			holder.time = view.findViewById(R.id.time);
			holder.image = view.findViewById(R.id.image);
			holder.firstimage = view.findViewById(R.id.firstimage);

			holder.weekday = view.findViewById(R.id.weekday);
			holder.dayofmonth = view.findViewById(R.id.dayofmonth);
			holder.monthyear = view.findViewById(R.id.monthyear);
			holder.year = view.findViewById(R.id.year);

			holder.viewcategory = view.findViewById(R.id.viewcategory);

			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();

		}

		setFontsTypeface(holder);
		setFontsSize(holder);

		Note item = list.get(position);

		Log.e("Tittle is" , " " + item.getTittle());
		holder.tittle.setText(item.getTittle());

		Log.e("Tittle is" , " " + item.getTittle());
		holder.content.setText(item.getContent());
		holder.time.setText(Tools.stringToDate(item.getLastEdit()));

		// Picasso loads the drawable whose resource id Tools.StringToResId resolves from the
		// category's icon name.
		Picasso.get().load(Tools.StringToResId(
				item.getCategory().getIcon(), context))
				.into(holder.image);
		// Hidden by default so a recycled row never shows a previous note's picture. It becomes
		// visible again only when images are enabled and the file exists.
		holder.firstimage.setVisibility(View.GONE);

		// Color.parseColor throws IllegalArgumentException if the category color is not a color
		// string it accepts, such as #RRGGBB.
		holder.image.setColorFilter(Color.parseColor(item.getCategory().getColor()));

		holder.viewcategory.setBackgroundColor(Color.parseColor(item.getCategory().getColor()));

		//Setup Calendar DateTime

		holder.weekday.setText(FileDateUtil.INSTANCE.getDateWeekDay(item.getLastEdit(), context));
		holder.dayofmonth.setText(FileDateUtil.INSTANCE.getDayofMonth(item.getLastEdit(), context));
		holder.monthyear.setText(FileDateUtil.INSTANCE.getMonthYear(item.getLastEdit(), context));
		holder.year.setText(FileDateUtil.INSTANCE.getYear(item.getLastEdit(), context));

		if(Application.Companion.getActivateShowImages()) {
			// split(",") returns at least one element, so get(0) exists even for an empty picture
			// field. For example, "a.jpg,b.jpg" yields [a.jpg, b.jpg], and only a.jpg is tried.
			notepictures = new ArrayList<String>(Arrays.asList(item.getPicture().split(",")));

			if (!notepictures.get(0).isEmpty()) {
				File imgFile = new File(notepictures.get(0));

				// Only the local file system is checked, and a path that does not exist leaves the
				// image hidden.
				if (imgFile.exists()) {
					holder.firstimage.setVisibility(View.VISIBLE);

					Glide.with(context).load(imgFile).centerCrop().into(holder.firstimage);
				} else {
					holder.firstimage.setVisibility(View.GONE);
				}
			} else {
				holder.firstimage.setVisibility(View.GONE);
			}
		}

		return view;
	}


	private void setFontsTypeface(ViewHolder holder){


	}
	private void setFontsSize(ViewHolder holder){

	}
}
