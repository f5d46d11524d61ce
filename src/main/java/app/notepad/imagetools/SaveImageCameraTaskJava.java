/*
 * Saves a camera picture as the note's image file on a background thread, then updates the note
 * and the preview. The constructor shows a blocking progress dialog. doInBackground writes the new
 * file through PictureTools, honouring the rotate pref, and removes the note's previous file.
 * onPostExecute dismisses the dialog, reports the new path to the callback and loads it into the
 * ImageView; on success it also deletes the camera's content entry and clears the stored camera
 * path.
 */
package app.notepad.imagetools;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.notepad.catnotes.prefs.Prefs;

import com.squareup.picasso.Picasso;

import java.io.File;

public class SaveImageCameraTaskJava extends AsyncTask<Void, Void, Boolean> {
    private Context mContext;
	/**
	 * Starts as the note's current image path. It is replaced by the saved path, or by an empty
	 * string when the save fails.
	 */
	private String image;
	private ImageView thephoto;
	private Prefs prefs;
	private Uri selectedImage;
	private ProgressDialog mProgressDialog;
	private Boolean resizeit;
	Bitmap realImage = null;
	private ImageString imageStringInterface;

	public SaveImageCameraTaskJava(ImageString imageStringInterface, Context ctx, Uri selectedImage, String noteImage,
			ImageView image1, Boolean resize){
		mContext = ctx;
		this.selectedImage = selectedImage;
		this.prefs = new Prefs(mContext);
		this.image = noteImage;
		this.resizeit = resize;
		this.thephoto = image1;
		this.imageStringInterface=imageStringInterface;
		// The dialog is shown from the constructor, so the task is expected to be created from a
		// UI context. If showing fails, the error is logged and the task still runs, which is why
		// onPostExecute checks for null.
		try {
			mProgressDialog = null;
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setMessage("Saving image please wait !");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		} catch (Exception e) {
			Log.e("Saving image failed", " "+ e.toString());
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// The old image file is removed only after the new one is saved, so a failed save
			// keeps the note's file.
			String oldImage = image;
			image = PictureTools.INSTANCE.saveImageLowerQuality(selectedImage, mContext, resizeit, prefs.isRotateCampic() );
			// The equality check keeps the file when the save returned the same path as the old
			// one.
			if (!TextUtils.isEmpty(oldImage) && !oldImage.equals(image)) {
				try { 
					File fdelete = new File(oldImage);

					if (fdelete.exists()) {
						fdelete.delete();//deleting the local file   
					}
				} catch (Exception e) {
					Log.e("File delete error", e.toString());
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
			image = "";
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (mProgressDialog!=null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (result) {
			// The callback gets the new path before the preview step, so the note is updated even
			// if loading the preview throws.
			imageStringInterface.onSavedImage(image);
			try{
				File f= new File(image);
				if(f.exists())
				{
					Log.e("Catnotes", " the new camera image exists");
				}
				// Only GONE is switched to VISIBLE; a view that is INVISIBLE stays hidden.
				if(thephoto.getVisibility()==View.GONE){
					thephoto.setVisibility(View.VISIBLE);
				}
				Picasso.get().load(f).into(this.thephoto);
				Log.e("Image File String: ",f.toString());
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs only when the save succeeded, so the camera picture is kept when the save
		// failed.
		if (result) try {
			//delete the camera picture
			mContext.getContentResolver().delete(selectedImage, null, null);
			Log.e("Catnotes", " Camera image uri deleted sucessfully");
			//reset prefs after camera image is used
			prefs.setCameraPic("");
		} catch (Exception e) {
			e.printStackTrace();
			// The stored camera path is cleared even when the content delete throws.
			prefs.setCameraPic("");
		}
	}
}
