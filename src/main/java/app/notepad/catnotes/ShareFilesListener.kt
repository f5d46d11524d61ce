package app.notepad.catnotes

import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

class ShareFilesListener(private val intentdoc:Intent, private val noteEdit: ActivityNoteEdit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, arg1: Int) {

        // A wildcard type lets apps handling any kind of content be offered.
        intentdoc.type = "*/*"

        // The flag lets the receiving app read the attached URI.
        intentdoc.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        var picturesx:String = ""
        // The check uses picturestosavetotal, but the list itself is split from ext_note's picture
        // field, and only its first entry is shared.
        if(noteEdit.picturestosavetotal!=null && noteEdit.picturestosavetotal!!.isNotEmpty()){
            val list =  noteEdit.ext_note!!.picture.split(",").toTypedArray()
            noteEdit.sharepictures = ArrayList(
                list.asList()
            )

            picturesx = noteEdit.sharepictures!![0]
        }
        var pictureurifile:Uri? = null

        // With no picture, no stream extra is added and pictureurifile stays null.
        if(picturesx != "") {

            if (!picturesx.contains("content://")) {
                val file = File(picturesx)
                pictureurifile = FileProvider.getUriForFile(noteEdit, ActivityNoteEdit.AUTHORITY, file)
                Log.e("Pictureurifile is", " $pictureurifile")
            } else{
                pictureurifile = Uri.parse(picturesx)
            }
            intentdoc.putExtra(Intent.EXTRA_STREAM, pictureurifile)

        }

        // If building the clip data fails, the error is only printed and the chooser still opens.
        try {
            val clipData = ClipData.newUri(
                    noteEdit.contentResolver,
                    noteEdit.getString(app.notepad.catnotes.R.string.app_name),
                    pictureurifile)
            intentdoc.clipData = clipData
        }   catch (e: Exception) {
            e.printStackTrace()
        }

        noteEdit.startActivity(
            Intent.createChooser(

                intentdoc,
                ""
            )
        )
    }
}
