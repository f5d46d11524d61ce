/*
 * Keeps user settings in the private "MAIN_PREF" preferences file through typed properties, each
 * tied to a fixed key from the companion object. When a key is absent, getters return defaults:
 * true for both flags, an empty string for background and image, and the str_user_name resource
 * for the name. Setters write with apply, so later reads see the new value at once while the disk
 * write runs in the background.
 */
package app.notepad.catnotes.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.notepad.catnotes.R

class SharedPref(private val context: Context) {

        private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE)


        private fun getRes(): Resources {
            return context.resources
        }

        var isFirstLaunch: Boolean
            get() = sharedPreferences.getBoolean(FIRST_LAUNCH_KEY, true)
            set(launchFlag) {
                val editor = sharedPreferences.edit()
                editor.putBoolean(FIRST_LAUNCH_KEY, launchFlag)
                editor.apply()
            }

        var userBackground: String?
            get() = sharedPreferences.getString(USER_BACKGROUND, "")
            set(backgroundString) {
                val editor = sharedPreferences.edit()
                // Storing null removes the key, so the getter returns the empty-string default
                // again.
                editor.putString(USER_BACKGROUND, backgroundString)
                editor.apply()
            }

        var userImage: String?
        get() = sharedPreferences.getString(USER_IMAGE_KEY, "")

        set(imageString) {
            val editor = sharedPreferences.edit()
            editor.putString(USER_IMAGE_KEY, imageString)
            editor.apply()
        }

        /**
         * The default name is looked up at every read, so it follows the current resources until a
         * name is stored.
         */
        var userName: String?

        get() = sharedPreferences.getString(USER_NAME_KEY, getRes().getString(R.string.str_user_name))

        set(nameString) {
            val editor = sharedPreferences.edit()
            editor.putString(USER_NAME_KEY, nameString)
            editor.apply()
        }

    /**
     * Reads as true until something stores false, including on a fresh install.
     */
    var isNameNeverEdit: Boolean
        get() = sharedPreferences.getBoolean(NAME_EDIT_KEY, true)
        set(change) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(NAME_EDIT_KEY, change)
            editor.apply()
        }

        /**
         * After removal, userName falls back to the str_user_name resource default.
         */
        fun clearUserName() {
            val editor = sharedPreferences.edit()
            editor.remove(USER_NAME_KEY)
            editor.apply()
        }

        /**
         * These strings are the stored keys, so changing one makes values already saved under the
         * old key unreachable.
         */
        companion object {
            val FIRST_LAUNCH_KEY = "app.notepad.catnotes.data.FIRST_LAUNCH_KEY"
            val USER_NAME_KEY = "app.notepad.catnotes.data.USER_NAME_KEY"
            val NAME_EDIT_KEY = "app.notepad.catnotes.data.NAME_EDIT_KEY"
            val USER_IMAGE_KEY = "app.notepad.catnotes.data.USER_IMAGE_KEY"
            val USER_BACKGROUND = "app.notepad.catnotes.data.USER_BACKGROUND"
        }
    }
