/*
 * Wires the drawing screen's buttons to its DrawingView: brush size through a three-button dialog,
 * colour through ColorPickerDialog, clear, and save. Saving takes a copy of the bitmap, inserts it
 * into the MediaStore pictures collection and reports the outcome with a toast.
 */
package app.notepad.drawnew

import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.BrushSizeBinding
import app.notepad.colorpicker.ColorPickerDialog

/** The drawing screen: draw by touch, choose brush size and colour, clear, save to the gallery. */
class MainActivityDrawNew : AppCompatActivity() {

    lateinit var drawingView: DrawingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drawnew_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.drawing_title)
        drawingView = findViewById<DrawingView>(R.id.drawing_view)
        // The brush starts at the middle size.
        drawingView.brushSize = brushSizes[1]
        findViewById<View>(R.id.draw_brush).setOnClickListener { showBrushSizes() }
        findViewById<View>(R.id.draw_color).setOnClickListener {
            ColorPickerDialog(this, drawingView.color) { drawingView.color = it }.show()
        }
        findViewById<View>(R.id.draw_clear).setOnClickListener { drawingView.clear() }
        findViewById<View>(R.id.draw_save).setOnClickListener {
            val saved = saveImageBitmapMediastore(drawingView.bitmap) != null
            Toast.makeText(this, if (saved) R.string.drawing_saved else R.string.drawing_not_saved, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Recomputed on each read as 3, 8 and 16 dp, so at density 2 the sizes are 6, 16 and 32
     * pixels.
     */
    private val brushSizes: FloatArray
        get() = resources.displayMetrics.density.let { floatArrayOf(3 * it, 8 * it, 16 * it) }

    private fun showBrushSizes() {
        val dialog = Dialog(this)
        val binding = BrushSizeBinding.inflate(layoutInflater)
        dialog.setTitle(R.string.drawing_brush)
        dialog.setContentView(binding.root)
        // Button order matches brushSizes: small picks index 0 and large picks index 2. A choice
        // closes the dialog.
        listOf(binding.small, binding.medium, binding.large).forEachIndexed { i, button ->
            button.setOnClickListener {
                drawingView.brushSize = brushSizes[i]
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    // Saves the drawing as a PNG in the pictures collection and returns its uri, or null on failure.
    private fun saveImageBitmapMediastore(bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            // The time in milliseconds keeps the names of separate saves apart.
            put(MediaStore.Images.Media.DISPLAY_NAME, "drawing_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android 10, so it is set only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Catnotes")
        }
        return try {
            // A null uri from insert means nothing was created, and the save counts as failed.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            // A null stream throws at !!. That, or any other exception, is caught below and turned
            // into null, so the caller shows the failure toast.
            contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            uri
        } catch (e: Exception) {
            null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
