/*
 * Builds a print-ready HTML page for a note: a fixed stylesheet, a centered app icon taken from
 * the package's drawable resources, a bold 20pt centered title, an optional 300x300 image from a
 * local file, and the note text with each newline turned into a line break. printasHtml passes the
 * finished page to PrintTools.doWebViewPrintFileAccess, while getPrintHtml builds the same page
 * and returns it. getPrintHtmlHeader returns only the opening part, up to the title, so its caller
 * must append the rest and close the body and html tags.
 */
package app.notepad.catnotes.printing

import android.content.Context
import android.util.Log

import androidx.annotation.RequiresApi

import java.io.File

object PrintHtml {

    @Suppress("DEPRECATION")
    @RequiresApi(19)
    fun printasHtml(
        mContext: Context,
        thetitle: String,
        thecontent: String,
        selectedImagePath: String?
    ) {
        // path stays empty when there is no image, so adding it to the page below inserts nothing
        // between the title and the content.
        var path = ""
        val titletext = "<p align=\"center\" style=\"font-size: 20pt;\"><b>$thetitle</b></p>"

       // A null path and an empty path both skip the image block.
       if(selectedImagePath != null) {
            if (selectedImagePath.isNotEmpty()) {
                val varFile = File(selectedImagePath)

                path = "file://$varFile"
                Log.e("Catnotes/", " Imagepath is $path")

                // This check only writes a log line; a file that does not exist still gets an img
                // tag.
                if (varFile.exists()) {
                    Log.e("Catnotes/", " file exists ")
                }

                Log.e("Catnotes/", " absolute Imagepath is ${varFile.absolutePath}")

                // path is reused here: the file URL is wrapped in a centered paragraph holding a
                // 300x300 image.
                path = "<p align=\"center\" \"><img src=$path width='300' height='300'></p>"

            }
        }

        // trimIndent binds tighter than +, so it trims only the last literal, the content
        // paragraph. The content has no newlines left by then, because each one has already been
        // replaced with <br>.
        val loadingHtml = """<html>
<head>
<style>

table {
    table-layout: auto;
    border-collapse: collapse;

     margin-left:auto;
    margin-right:auto;

  }


  p {
    margin-top: 50px;
    margin-bottom: 50px;
    margin-right: 20px;
    margin-left: 20px;
  }


table td {
    border: 1px solid #ccc;
     white-space:nowrap;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
}


</style>
</head>

<body><p align="center" "><img src=${"file:///android_res/drawable/printicon.png"} width='100' height='100'><br></p>""" + titletext + path + """
             <p><br><br>${thecontent.replace("\n", "<br>")}</p>
             """.trimIndent() + "</body>" + "</html>"

        Log.e("Catnotes/", " Printing now")
        // The page is not returned; it is handed to PrintTools here.
        PrintTools.doWebViewPrintFileAccess(loadingHtml, mContext)

    }

    /**
     * Builds the same markup as printasHtml but returns it, so any layout change has to be made in
     * both methods to keep them alike.
     */
    @Suppress("DEPRECATION")
    @RequiresApi(19)
    fun getPrintHtml(mContext: Context,
        thetitle: String,
        thecontent: String,
        selectedImagePath: String?): String {
        var path = ""
        val titletext = "<p align=\"center\" style=\"font-size: 20pt;\"><b>$thetitle</b></p>"

        if(selectedImagePath != null) {
            if (selectedImagePath.isNotEmpty()) {
                val varFile = File(selectedImagePath)

                path = "file://$varFile"
                Log.e("Catnotes/", " Imagepath is $path")

                if (varFile.exists()) {
                    Log.e("Catnotes/", " file exists ")
                }

                Log.e("Catnotes/", " absolute Imagepath is ${varFile.absolutePath}")

                path = "<p align=\"center\" \"><img src=$path width='300' height='300'></p>"

            }
        }

        val loadingHtml = """<html>
<head>
<style>

table {
    table-layout: auto;
    border-collapse: collapse;

     margin-left:auto;
    margin-right:auto;

  }


  p {
    margin-top: 50px;
    margin-bottom: 50px;
    margin-right: 20px;
    margin-left: 20px;
  }


table td {
    border: 1px solid #ccc;
     white-space:nowrap;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
}


</style>
</head>

<body><p align="center" "><img src=${"file:///android_res/drawable/printicon.png"} width='100' height='100'><br></p>""" + titletext + path + """
             <p><br><br>${thecontent.replace("\n", "<br>")}</p>
             """.trimIndent() + "</body>" + "</html>"

        return loadingHtml
    }

    /**
     * Produces only the start of the page: styles, icon and title, with no image and no content.
     */
    @Suppress("DEPRECATION")
    @RequiresApi(19)
    fun getPrintHtmlHeader(
        thetitle: String): String {
        val titletext = "<p align=\"center\" style=\"font-size: 20pt;\"><b>$thetitle</b></p>"
        val loadingHtml = """<html>
<head>
<style>

table {
    table-layout: auto;
    border-collapse: collapse;

     margin-left:auto;
    margin-right:auto;

  }


  p {
    margin-top: 50px;
    margin-bottom: 50px;
    margin-right: 20px;
    margin-left: 20px;
  }


table td {
    border: 1px solid #ccc;
     white-space:nowrap;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
}


</style>
</head>

<body><p align="center" "><img src=${"file:///android_res/drawable/printicon.png"} width='100' height='100'><br></p>""" + titletext
        // The returned string ends right after the title paragraph, with the body and html
        // elements still open.
        return loadingHtml
    }
}
