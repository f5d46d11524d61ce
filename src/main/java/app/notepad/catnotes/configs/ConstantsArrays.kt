/*
 * Groups drawable resource IDs into day and night arrays for the header images and the password
 * screen, plus two layout-type codes. Each day array has a night counterpart of equal length (five
 * and one entries). All arrays are declared var, so callers may replace them at runtime.
 */
package app.notepad.catnotes.configs

import app.notepad.catnotes.R

object ConstantsArrays {

    const val PIC_LAYOUT = 1
    const val TEXT_LAYOUT = 2



    var imagesheader = arrayOf(
        R.drawable.main_bgneu,
        R.drawable.sone,
        R.drawable.stwo,
        R.drawable.sthree,
        R.drawable.sfour

    )
    var imagesheadernight = arrayOf(
        R.drawable.main_bgneu_night,
        R.drawable.sonenight,
        R.drawable.stwonight,
        R.drawable.sthreenight,
        R.drawable.sfournight

    )

    var imagepassword = arrayOf(
        R.drawable.loginpicjpg
    )
    var imagepasswordnight = arrayOf(
        R.drawable.loginpicjpgnight
    )

}
