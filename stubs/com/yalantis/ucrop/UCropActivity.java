// Stand-in for uCrop's crop screen (see UCrop.java): crops at once, then returns the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int maxX = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_X, source.getWidth());
            int maxY = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, source.getHeight());
            float aspect = (float) maxX / maxY;
            int w = Math.min(source.getWidth(), Math.round(source.getHeight() * aspect));
            int h = Math.min(source.getHeight(), Math.round(w / aspect));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            float scale = Math.min(1f, Math.min((float) maxX / w, (float) maxY / h));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Only the output URI goes back in this stub, unlike uCrop, whose result also carries
            // the crop's aspect ratio, output width and height, and offsets.
            setResult(RESULT_OK, new android.content.Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new android.content.Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
