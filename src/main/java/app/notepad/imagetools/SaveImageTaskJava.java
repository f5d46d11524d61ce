/*
 * Same save flow as the camera task, for a picked image, without rotation and without deleting the
 * source afterwards. The progress dialog opens in the constructor and closes in onPostExecute. On
 * success, onPostExecute hands the new path to the callback and shows the image in the ImageView.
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

public class SaveImageTaskJava extends AsyncTask<Void, Void, Boolean> {
	private Context mContext;
	private String image;
	private ImageView thephoto;
	private Prefs prefs;
	private Uri selectedImage;
	private ProgressDialog mProgressDialog;
	private Boolean resizeit;
	Bitmap realImage = null;
	private ImageString imageStringInterface;
	
	public SaveImageTaskJava(ImageString imageStringInterface, Context ctx, Uri selectedImage, String noteImage, ImageView image1, Boolean resize){
		mContext = ctx;
		this.selectedImage = selectedImage;
		this.prefs = new Prefs(mContext);
		this.image = noteImage;
		this.resizeit = resize;
		this.thephoto = image1;
		this.imageStringInterface = imageStringInterface;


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
			String oldImage = image;
			// Rotation is always off here. The result is held in a local variable, and image is
			// set only after the old file has been handled.
			String savedImage = PictureTools.INSTANCE.saveImageLowerQuality(selectedImage, mContext, resizeit, false);
			// The previous file is deleted once the new one is saved; an empty path means there was no previous image.
			if (!TextUtils.isEmpty(oldImage) && !oldImage.equals(savedImage)) {
				try { 
					File fdelete = new File(oldImage);
					
					if (fdelete.exists()) {
					  fdelete.delete();//deleting the local file   
					}
					} catch (Exception e) {
						Log.e("File delete error", e.toString());
					}
			} 	
			image= savedImage;
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the path becomes empty, and onPostExecute skips the callback, so the
			// note is never told about a new image.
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
			imageStringInterface.onSavedImage(image);
			try{
				File f= new File(image);
				if(f.exists())
				{
					Log.e("Catnotes", " the image exists");
				}
				if(thephoto.getVisibility()==View.GONE){
					thephoto.setVisibility(View.VISIBLE);
				}
				// Picasso decodes the file off the main thread and sets it on the view when it is
				// ready.
				Picasso.get().load(f).into(this.thephoto);
				Log.e("Image File String: ",f.toString()); 
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
