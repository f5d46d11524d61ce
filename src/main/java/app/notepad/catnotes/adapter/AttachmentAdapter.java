/*
 * Fills list rows for attachments, showing each attachment's file name and a line that joins its
 * formatted size with its MIME type. getView inflates row_attachment only when no recycled row is
 * passed in. It caches the looked-up child views in a ViewHolder stored as the row's tag, so later
 * calls reuse them instead of searching the layout again.
 */
package app.notepad.catnotes.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.notepad.catnotes.R;
import app.notepad.catnotes.model.Attachment;
import app.notepad.catnotes.utils.AttachmentUtil;

import java.util.ArrayList;

public class AttachmentAdapter extends ArrayAdapter<Attachment> {

	private final Context context;
	/**
	 * The same list handed to the superclass, so position indices here match the adapter's own
	 * count.
	 */
	private final ArrayList<Attachment> list;

	private static class ViewHolder {
		TextView listTitle;
		TextView listPubdate;
		TextView listDescription;
		ImageView listThumb;
		TextView shortdescription;

		int position;
	}

	public AttachmentAdapter(Context context, int textViewResourceId,
			ArrayList<Attachment> objects) {
		super(context, textViewResourceId, objects);

		this.list = objects;
		this.context = context;

	}

	@Override
	public View getView(final int position, View rowView, final ViewGroup parent) {

		final Attachment row = list.get(position);
		ViewHolder holder;

		// A null rowView means no recycled row is available; otherwise the holder saved in its tag
		// already points at this row's children.
		if (rowView == null) {

			holder = new ViewHolder();

			rowView = LayoutInflater.from(context).inflate(
					R.layout.row_attachment, parent, false);

			holder.listTitle = rowView
					.findViewById(R.id.listtitle);
			holder.listPubdate = rowView
					.findViewById(R.id.listpubdate);
			holder.listDescription = rowView
					.findViewById(R.id.shortdescription);
			holder.listThumb = rowView
					.findViewById(R.id.listthumb);
			holder.shortdescription = rowView
					.findViewById(R.id.shortdescription);

			rowView.setTag(holder);
		}
		else {
			holder = (ViewHolder) rowView.getTag();

		}

		// Text is set only when the attachment has a file name. The size passes through
		// AttachmentUtil.getDisplayFileSize before being joined with the MIME type.
		if (null != row.getFileName()) {
			holder.listTitle.setText(row.getFileName());
			holder.shortdescription.setText("Filesize: " +  AttachmentUtil.getDisplayFileSize(row.getSize()) + " - "+ row.getMimeType());
			Log.e("Attachfilename is" , row.getFileName());
		}

		return rowView;
	}

}
