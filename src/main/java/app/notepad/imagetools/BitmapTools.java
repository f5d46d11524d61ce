/*
 * Helpers that decode images from content URIs and scale them to a 1200-pixel width with the same
 * aspect ratio. They also save a scaled copy as JPEG in the app's external files folder and draw a
 * bitmap into a 250-pixel circle. createscaledBitmap chains getBitmapFromUri, the scale step and
 * the file write.
 */
package app.notepad.imagetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapTools {
	private Context mContext;
	public BitmapTools(Context context) {
		mContext = context;
	}
	/**
	 * Failures never surface. A decode IOException leaves the bitmap null and skips everything,
	 * and a write error is only printed. The file name uses the current milliseconds, so each call
	 * writes a new file.
	 */
	public void createscaledBitmap(Uri uri){
		Bitmap bitmap  = null;
		try {
			bitmap  = getBitmapFromUri(uri);
		} catch (IOException e) {
		}
		if(bitmap!=null){
			// Height is 1200 divided by width/height. For example, a 3000x2000 image gives ratio
			// 1.5 and a 1200x800 result. Narrower sources are enlarged to 1200.
			Bitmap bMapScaled= Bitmap.createScaledBitmap(bitmap, 1200, Math.round(1200 / ((float)bitmap.getWidth() / bitmap.getHeight())), false);
			int w = bMapScaled.getWidth();
			int h = bMapScaled.getHeight();
			// getExternalFilesDir creates the Catnotes subfolder in the app-specific external
			// storage if it is missing.
			File parent  = mContext.getExternalFilesDir("Catnotes/");
			File imgFile = new File(parent, System.currentTimeMillis() + "-background.jpg");
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(imgFile);
				bMapScaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Only the scaled copy is recycled, after compress has finished writing it.
			bMapScaled.recycle();
			Log.e("Image Uri String: ",imgFile.toString()); 
		}
	}
		
	
	
	
	//Decodes the image and, if aspect is set, scales it to 1200 px width keeping the aspect ratio
    public Bitmap decodeUri(Uri selectedImage, Boolean aspect) throws FileNotFoundException {			
	    // Same width-1200 rule as createscaledBitmap. A portrait 1000x2000 image has ratio 0.5 and
	    // becomes 1200x2400. An unopenable URI throws FileNotFoundException to the caller.
	    Bitmap bitmap = null;
	    // Decode image
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(selectedImage), null, o);
	    if(aspect){
	    	bitmap= Bitmap.createScaledBitmap(bitmap, 1200, Math.round(1200 / ((float)bitmap.getWidth() / bitmap.getHeight())), false);
	    }
	    return bitmap;
    }
	
	
	//This method converts a Uri into a bitmap
   public Bitmap getBitmapFromUri(Uri uri) throws IOException {
	    // Opens the content read-only and closes the descriptor after decoding. A null result
	    // means the content could not be decoded as an image.
	    ParcelFileDescriptor parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(uri, "r");
	    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
	    Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
	    parcelFileDescriptor.close();
	    return image;
	}
   
	//Draws the bitmap into a 250x250 circle
   public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
       int targetWidth = 250;
       int targetHeight = 250;
       // ARGB_8888 keeps an alpha channel, so pixels outside the circle stay transparent.
       Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
       Canvas canvas = new Canvas(targetBitmap);
       //to erase the corners
       Path path = new Path();
       // Center (124.5, 124.5) and radius 125, so the circle touches all four edges of the 250x250
       // target.
       path.addCircle(((float) targetWidth -1)/2, ((float)targetHeight -1)/2, (Math.min(((float) targetWidth), ((float) targetHeight))/2), Path.Direction.CCW);

       // The clip must be in place before drawing, or the bitmap would also fill the corners.
       canvas.clipPath(path);
       // The whole source is stretched to 250x250, so a non-square image is distorted rather than
       // cropped.
       canvas.drawBitmap(scaleBitmapImage, new Rect(0, 0, scaleBitmapImage.getWidth(),scaleBitmapImage.getHeight()), new Rect(0, 0, targetWidth, targetHeight), null);
       return targetBitmap;
   }	
}
