/*
 * Collects static helpers for the notes app: loading bundled fonts into the toolbar title, tinting
 * the status bar, formatting timestamps by locale and the app's time settings, opening the store
 * page or a share chooser, and turning HTML note text into plain text. The note font size lives in
 * a private file named DATA_font. getFontSize and setFontSize both call createFontIfNotExists
 * first, so a first read finds the file seeded with "18". The date helpers read Application's
 * show-time and 24-hour flags on every call, so a changed setting applies to the next formatted
 * date.
 */
package app.notepad.catnotes.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.notepad.catnotes.R;
import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.prefs.Prefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {
    /**
     * Asset file names passed to getTypeface; createFromAsset throws if the named file is not in
     * the app's assets folder.
     */
    public static final String FONT_JAZZ = "Roboto_Regular.ttf";
    public static final String FONT_JAZZBOLD = "Roboto_Bold.ttf";

    /**
     * Builds a new Typeface from the assets on every call; nothing is cached.
     */
    public static Typeface getTypeface(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    private static float getAPIVerison() {
        Float f = null;
        try {
            StringBuilder strBuild = new StringBuilder();
            strBuild.append(Build.VERSION.RELEASE.substring(0, 2));
            f = new Float(strBuild.toString());
        } catch (NumberFormatException e) {
            android.util.Log.e("", "Error when get API" + e.getMessage());
        }
        return f;
    }

    /**
     * setStatusBarColor only shows while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
     * FLAG_TRANSLUCENT_STATUS is cleared, which is why both flags are adjusted before the app's
     * black colour is applied.
     */
    public static void systemBarLolipop(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
    }

    /**
     * Same window setup as systemBarLolipop, but the bar gets the darkened form of the given
     * colour string from coloringDarker.
     */
    public static void systemBarLolipopCustom(Activity activity, String clor) {
        Window window = activity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(coloringDarker(clor));
    }

    /**
     * Keeps hue and saturation and scales the HSV value to 80%: "#FF0000" has value 1.0, which
     * becomes 0.8, giving about #CC0000. The string must be a form Color.parseColor accepts, or it
     * throws IllegalArgumentException. Any alpha is dropped, since HSVToColor without an alpha
     * argument returns an opaque colour.
     */
    public static int coloringDarker(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Formats an epoch-millisecond timestamp with the pattern chosen in Prefs, read fresh on each
     * call; month and day names follow the default locale.
     */
    public static String getModifiedDate(long converdate, Context context) {
        Prefs prefs = new Prefs(context);
        SimpleDateFormat sdf = new SimpleDateFormat(prefs.getDateFormat());
        Date netDate = new Date();
        netDate.setTime(converdate);
        return sdf.format(netDate);
    }

    /**
     * Takes the first two characters of the default locale string ("de_DE" gives "de") and uses
     * them with the two Application flags to pick one of six patterns. Listed languages put the
     * day first and the others the month first. A time part is added only when
     * getShowTimeAfterDate is true, in 24-hour or am/pm form according to getAlarm24.
     */
    public static String stringToDate(long t) {
        Date date = new Date(t);
        SimpleDateFormat format;
        String language = Locale.getDefault().toString().substring(0, 2);
        android.util.Log.e("Locale", language);
        if (Application.getShowTimeAfterDate()) {
            if (language.equals("de") || language.equals("fr") || language.equals("nl") || language.equals("es") || language.equals("pt") || language.equals("pl") || language.equals("it") || language.equals("ru") || language.equals("hr") || language.equals("hu") || language.equals("bg") || language.equals("cs")) {
                if (Application.getAlarm24()) {
                    format = new SimpleDateFormat("dd. MMM yyyy - HH:mm");
                } else {
                    format = new SimpleDateFormat("dd. MMM yyyy - hh:mm aa");
                }
            } else if (Application.getAlarm24()) {
                format = new SimpleDateFormat("MMM, dd yyyy - HH:mm");
            } else {
                format = new SimpleDateFormat("MMM, dd yyyy - hh:mm aa");
            }
        } else if (language.equals("de") || language.equals("fr") || language.equals("nl") || language.equals("es") || language.equals("pt") || language.equals("pl") || language.equals("it") || language.equals("ru")) {
            if (Application.getAlarm24()) {
                format = new SimpleDateFormat("dd. MMM yyyy");
            } else {
                format = new SimpleDateFormat("dd. MMM yyyy");
            }
        } else if (Application.getAlarm24()) {
            format = new SimpleDateFormat("MMM, dd yyyy");
        } else {
            format = new SimpleDateFormat("MMM, dd yyyy");
        }
        return format.format(date);
    }

    /**
     * Renders 12-hour time with an am/pm marker whatever the 24-hour setting, e.g. 15:05 becomes
     * "03:05 PM" in an English locale; a null argument throws on unboxing.
     */
    public static String longToTime(Long timerKeyDetail) {
        return new SimpleDateFormat("hh:mm aa").format(new Date(timerKeyDetail.longValue()));
    }

    /**
     * Every branch ends in one of two patterns: "dd. MMMM yyyy" for the eight listed languages and
     * "MMMM, dd yyyy" otherwise. Neither Application flag changes the output, which is the current
     * date with the full month name.
     */
    public static String getNowDate() {
        SimpleDateFormat format;
        String language = Locale.getDefault().toString().substring(0, 2);
        android.util.Log.e("Locale", language);
        Date date = new Date(System.currentTimeMillis());
        if (Application.getShowTimeAfterDate()) {
            if (language.equals("de") || language.equals("fr") || language.equals("nl") || language.equals("es") || language.equals("pt") || language.equals("pl") || language.equals("it") || language.equals("ru")) {
                if (Application.getAlarm24()) {
                    format = new SimpleDateFormat("dd. MMMM yyyy");
                } else {
                    format = new SimpleDateFormat("dd. MMMM yyyy");
                }
            } else if (Application.getAlarm24()) {
                format = new SimpleDateFormat("MMMM, dd yyyy");
            } else {
                format = new SimpleDateFormat("MMMM, dd yyyy");
            }
        } else if (language.equals("de") || language.equals("fr") || language.equals("nl") || language.equals("es") || language.equals("pt") || language.equals("pl") || language.equals("it") || language.equals("ru")) {
            if (Application.getAlarm24()) {
                format = new SimpleDateFormat("dd. MMMM yyyy");
            } else {
                format = new SimpleDateFormat("dd. MMMM yyyy");
            }
        } else if (Application.getAlarm24()) {
            format = new SimpleDateFormat("MMMM, dd yyyy");
        } else {
            format = new SimpleDateFormat("MMMM, dd yyyy");
        }
        return format.format(date);
    }

    /**
     * Opens this app's store listing through the market scheme. If no installed app handles that
     * scheme, ActivityNotFoundException switches to the same listing as a web page. If nothing
     * handles the web link either, that second call throws to the caller.
     */
    public static void rateAction(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Hands plain text to the system chooser so the user picks the target app; the chooser title
     * is empty.
     */
    public static void shareTextTo(Context context, String text) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", text);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, ""));
    }

    /**
     * Returns the app-specific external folder for backups, creating it and any missing parents on
     * first use. The mkdirs result is only logged, so callers get the File whether or not it now
     * exists.
     */
    public static File getPrintDir(Context context) {
        File pdfFolder = context.getExternalFilesDir("BackupNotes/");
        if (!pdfFolder.exists()) {
            boolean wasCreated = pdfFolder.mkdirs();
            if (wasCreated) {
                android.util.Log.e("Printdirectory", " Created " + pdfFolder.toString());
            } else {
                android.util.Log.e("Printdirectory", " not Created " + pdfFolder.toString());
            }
        } else {
            android.util.Log.e("Printdirectory", " exists " + pdfFolder.toString());
        }
        return pdfFolder;
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public static boolean isOnline(Context context, boolean show) {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Scans the toolbar's children for the first TextView whose text equals the activity title and
     * gives it the regular Roboto face. i advances only on a miss and the method returns on the
     * first hit, so later matches are left alone and no match changes nothing. The layout must
     * contain a view with id toolbar.
     */
    public static void applyFontForToolbarTitle(Activity context) {
        Toolbar toolbar = context.findViewById(R.id.toolbar);
        int i = 0;
        while (i < toolbar.getChildCount()) {
            View view = toolbar.getChildAt(i);
            if (!(view instanceof TextView) || !((TextView) view).getText().equals(context.getTitle())) {
                i++;
            } else {
                ((TextView) view).setTypeface(getTypeface(context, FONT_JAZZ));
                return;
            }
        }
    }

    /**
     * Looks up a drawable in this package by resource name; returns 0 when no such drawable
     * exists.
     */
    public static int StringToResId(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Unlike UIUtils.showToast, this creates a new Toast on every call.
     */
    public static void showToast(Context context, int msgId) {
        Toast.makeText(context, context.getResources().getString(msgId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the size from the first line of DATA_font. Any failure falls through to the default
     * 18: an empty line, an empty file (readLine gives null), a non-numeric line or an I/O error.
     */
    public static int getFontSize(Context context) {
        try {
            createFontIfNotExists(context);
            FileInputStream fileStream = context.openFileInput("DATA_font");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileStream));
            String fontSizeAsString = bufferedReader.readLine();
            bufferedReader.close();
            if (!fontSizeAsString.equals("") && fontSizeAsString != null) {
                return Integer.parseInt(fontSizeAsString);
            }
        } catch (Exception e) {
        }
        return 18;
    }

    /**
     * Rewrites DATA_font with the size and a line break, which readLine in getFontSize strips;
     * write errors are swallowed without notice.
     */
    public static void setFontSize(Context context, int fontSize) {
        FileOutputStream fileOutputStream;
        PrintWriter printWriter;
        try {
            createFontIfNotExists(context);
            fileOutputStream = context.openFileOutput("DATA_font", Context.MODE_PRIVATE);
            printWriter = new PrintWriter(fileOutputStream);
            printWriter.println(fontSize);
            printWriter.close();
        } catch (Exception e) {
        }
    }

    /**
     * Seeds DATA_font with "18" when missing and returns true after trying; returns false if the
     * file already exists. The seed has no line break, and readLine still reads it as "18".
     */
    private static boolean createFontIfNotExists(Context context) {
        if (new File(context.getFilesDir(), "DATA_font").exists()) {
            return false;
        }
        try {
            FileOutputStream fileOutputStream = context.openFileOutput("DATA_font", Context.MODE_PRIVATE);
            String defaultFontSize = "18";
            fileOutputStream.write(defaultFontSize.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Parses the HTML into styled text and keeps only its characters. From Android N on, the
     * legacy mode flag is passed; older releases use the one-argument form.
     */
    public static String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(html).toString();
    }
}
