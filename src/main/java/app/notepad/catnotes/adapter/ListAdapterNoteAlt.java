package app.notepad.catnotes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.R;
import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.model.Note;
import app.notepad.catnotes.utils.Log;
import app.notepad.catnotes.utils.MediaStoreQueries;
import app.notepad.catnotes.utils.RoundedTransformation;
import app.notepad.catnotes.utils.Tools;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ListAdapterNoteAlt extends RecyclerView.Adapter<ListAdapterNoteAlt.ViewHolder> implements Filterable{

	/**
	 * Both listeners are called without a null check from the row click handlers, so they must be
	 * set before any row is tapped.
	 */
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;

	private ArrayList<Note> original_items = new ArrayList<>();
	private ArrayList<Note> filtered_items = new ArrayList<>();


	private ItemFilter mFilter = new ItemFilter();
	private Context context;
	ArrayList<String> notepictures;
	public interface OnItemClickListener {
		void onItemClick(View view, Note obj);
	}

	public interface OnItemLongClickListener {
		void onItemLongClicked(View view, Note obj);
	}

	/**
	 * items is stored, not copied, in both fields, so until the first filter result arrives any
	 * change to it appears directly in the list.
	 */
	public ListAdapterNoteAlt(Context context, ArrayList<Note> items) {
		this.context = context;
		this.original_items = items;
		this.filtered_items = items;

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView title;
		public TextView content;
		public TextView time;
		public ImageView image;
		public LinearLayout lyt_parent;
		public ImageView firstimage;
		public ImageView alarmimage;


		public ViewHolder(View v) {
			super(v);


			title = v.findViewById(R.id.title);
			content = v.findViewById(R.id.content);
			time = v.findViewById(R.id.time);
			image = v.findViewById(R.id.image);
			lyt_parent = v.findViewById(R.id.lyt_parent);
			firstimage = v.findViewById(R.id.firstimage);
			alarmimage = v.findViewById(R.id.alarmimage);



		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent for its layout params but not attached, because RecyclerView
		// attaches the row itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_note, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		// Positions index filtered_items, the list last published by the filter.
		final Note note = filtered_items.get(position);

		// Typeface and color overrides are applied only when the matching Application settings are
		// on.
		if(Application.getFontActive())
		{
			holder.title.setTypeface(Tools.getTypeface(context,"Roboto_Regular.ttf"));
			holder.content.setTypeface(Tools.getTypeface(context,"Roboto_Regular.ttf"));
			holder.time.setTypeface(Tools.getTypeface(context,"Roboto_Regular.ttf"));


		}
		if(Application.getActivatedColors())
		{
			holder.title.setTextColor(Application.getTitleColor());
			holder.content.setTextColor(Application.getContentColor());
			holder.time.setTextColor(Application.getDateColor());


		}
		// The alarm icon is hidden only when the note is not in the tray (noteintray != 1) and its
		// reminder is empty or reminder_none. A note with noteintray 1 and reminder_none therefore
		// still shows it.
		if(note.getNoteintray() != 1 && (note.getReminder().equals("reminder_none") || note.getReminder().isEmpty()))
		{
			holder.alarmimage.setVisibility(View.GONE);
		}
		else {
			holder.alarmimage.setVisibility(View.VISIBLE);
		}


		holder.title.setText(note.getTittle());

		holder.time.setText(Tools.getModifiedDate(note.getLastEdit(), context));

		// A crypted value of "1" or "9" marks a protected note, whose content is replaced by a
		// fixed string instead of the stripped note text.
		if(note.getCrypted().equals("1") || note.getCrypted().equals("9")) {
			holder.content.setText(context.getString(R.string.protected_note_text));
		}
		else holder.content.setText(Tools.stripHtml(note.getContent()));


		// A note without a category makes getCategory().getIcon() throw NullPointerException,
		// which is caught and logged so the rest of the row still binds.
		try {
			Picasso.get().load(Tools.StringToResId(
					note.getCategory().getIcon(), context))
					.into(holder.image);

		}

		catch (NullPointerException c)
		{
			Log.e("Nullpointer", "error is" + c.toString());
		}

		// Hidden first so a recycled holder never shows the previous note's picture. The branches
		// below make it visible only when an image is found to load.
		holder.firstimage.setVisibility(View.GONE);
		// load the first picture of the note


		if(Application.getActivateShowImages())
			{
			// split(",") always yields at least one element, so get(0) exists. An empty first
			// entry means the note has no picture to show.
			notepictures = new ArrayList<String>(Arrays.asList(note.getPicture().split(",")));

			if (!notepictures.get(0).isEmpty()) {
				if(!notepictures.get(0).contains("content://"))
				{
					File imgFile = new File(notepictures.get(0));

					if (imgFile.exists()) {
						holder.firstimage.setVisibility(View.VISIBLE);

						Picasso.get().load(imgFile).transform(new RoundedTransformation(30, 4)).into(holder.firstimage);
					} else {
						holder.firstimage.setVisibility(View.GONE);
					}
				}
				else {
					// picture given as a content:// URI
					try {
						// checkURIResource decides whether the URI can be used. A
						// SecurityException thrown while checking or loading it is caught, and the
						// image stays hidden.
						if (MediaStoreQueries.checkURIResource(context, Uri.parse(notepictures.get(0))))
							try {


								holder.firstimage.setVisibility(View.VISIBLE);

								Picasso.get().load(Uri.parse(notepictures.get(0))).transform(new RoundedTransformation(30, 4)).into(holder.firstimage);


							}

							catch (final Exception e) {
								holder.firstimage.setVisibility(View.GONE);
							}
						else
							holder.firstimage.setVisibility(View.GONE);
					}catch (final SecurityException e) {
						e.printStackTrace();
						holder.firstimage.setVisibility(View.GONE);
					}
				}
			} else {
				holder.firstimage.setVisibility(View.GONE);
			}

		}

		// The icon's background must be a GradientDrawable; it is tinted with the category color,
		// and a missing category's NullPointerException is only logged.
		try {
			((GradientDrawable) holder.image.getBackground()).setColor(Color.parseColor(note.getCategory().getColor()));


		}
		catch (NullPointerException c)
		{
			Log.e("Nullpointer", "Listadapternote Gradienddrawable error " + c.toString());
		}


		// Listeners are set on every bind so they capture this position's note and not one from an
		// earlier bind of the recycled holder.
		holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClick(v, note);
			}
		});

		holder.lyt_parent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onItemLongClickListener.onItemLongClicked(v, note);
				// Returning true consumes the long press, so no ordinary click is also delivered
				// for it.
				return true;
			}
		});

	}

	@Override
	public int getItemCount()
	{
		return filtered_items.size();

	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Matching is a case-insensitive substring test on lowercased strings. An empty
			// constraint matches every note, because every string contains "".
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			// Every query filters the full original list, so both narrowing and widening the
			// search start from all notes.
			ArrayList<Note> nlist = original_items;

			int count = nlist.size();
			final ArrayList<Note> new_items = new ArrayList(count);

			String filterableString ;
			String contentfilterableString ;

			// A note matches if either its title or its content contains the query. For example,
			// "cat" matches the title "My Cat" once both are lowercased.
			for (int i = 0; i < count; i++) {
				filterableString = nlist.get(i).getTittle();
				contentfilterableString = nlist.get(i).getContent();

				if (filterableString.toLowerCase().contains(filterString) || contentfilterableString.toLowerCase().contains(filterString)) {
					new_items.add(nlist.get(i));
				}
			}

			results.values = new_items;
			results.count = new_items.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			// Filter delivers results on the UI thread, so swapping the list and notifying here
			// keeps getItemCount and binding in step.
			filtered_items = (ArrayList<Note>) results.values;
			notifyDataSetChanged();

		}

	}
}
