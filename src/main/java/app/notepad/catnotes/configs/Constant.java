/*
 * Holds app-wide fixed values: feature flags, storage directory paths, weather service keys and
 * parameter names, sync timing, location status codes and a default category id. The absolute
 * paths are built from the external storage root once, when the class is first loaded.
 */
package app.notepad.catnotes.configs;

import android.os.Environment;

import java.io.File;

public class Constant {

    public static final boolean PLAY_EXTERNAL = false;

    public static final boolean OPEN_EXPLICIT_EXTERNAL = true;

    public static final boolean OPEN_INLINE_EXTERNAL = false;

    /**
     * Unlike the flags above it is not final, so it is shared mutable state that any class can
     * change at run time.
     */
    public static boolean adactive = false;


    /**
     * Each of these absolute paths ends with a separator, so a file name can be appended directly.
     */
    public static final String DIRECTORY_IMAGES_SHARE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BackupNotes/images/.shareimg/";
    public static final String DIRECTORY_VIDEOS = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BackupNotes/videos/";
    public static final String AUDIO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BackupNotes/audio/";

    public static final String DIRECTORY_MAIN = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BackupNotes/";

   /**
    * These two have no trailing separator, so a file name needs one added; the picture and movie
    * folder names come from Environment constants.
    */
   public static final String DIRECTORY_FOTOS_FOLDER_NEW = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + "/NotesPictures";

    public static final String DIRECTORY_VIDEOS_FOLDER_NEW = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_MOVIES + "/NotesVideos";

    /**
     * Relative paths with no root, each ending with a separator; they resolve to a location only
     * once joined to a base directory.
     */
    public static final String AUDIO_PATH_NEW = "NotesappAudio/";
    public static final String CURRENCY_PATH_NEW = "BackupNotes/currencyfiles/";

    public static final String DIRECTORY_MAIN_NEW = "BackupNotes/";

    /**
     * Host name only, with no scheme; the scheme is kept separately in HTTP_SCHEME.
     */
    public static final String FORECAST_BASE_URL =
            "api.openweathermap.org";

    public static final String HTTP_SCHEME = "http";

    public static final String OWM_MESSAGE_CODE = "cod";

    public static final String OWM_WEATHER = "weather";
    public static final String OWM_TEMPERATURE = "temp";
    public static final String OWM_MAX = "temp_max";
    public static final String OWM_MIN = "temp_min";
    public static final String OWM_DESCRIPTION = "main";
    public static final String OWM_WEATHER_ID = "id";

    public static final String QUERY_PARAM = "q";
    public static final String LAT_PARAM = "lat";
    public static final String LON_PARAM = "lon";

    // Interval at which to sync with the weather, in seconds.
    // 60 seconds (1 minute) * 180 = 3 hours
    public static final int SYNC_INTERVAL = 60 * 180;
    /**
     * The flex window is a third of the interval: 10800 / 3 = 3600 seconds, one hour.
     */
    public static final int SYNC_FLEXTIME = SYNC_INTERVAL/3;

    /**
     * Only the parameter name is kept here; no key value is stored in this class.
     */
    public static final String APPID_PARAM = "APPID";

    /**
     * Five distinct codes from 0 to 4, with LOCATION_STATUS_OK as 0.
     */
    public static final int LOCATION_STATUS_OK = 0;
    public static final int LOCATION_STATUS_SERVER_DOWN = 1;
    public static final int LOCATION_STATUS_SERVER_INVALID = 2;
    public static final int LOCATION_STATUS_UNKNOWN = 3;
    public static final int LOCATION_STATUS_INVALID = 4;

    public static final int DEFAULT_CATEGORY_ID = 1;



}
