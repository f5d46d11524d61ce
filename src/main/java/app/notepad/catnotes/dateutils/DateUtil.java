/*
 * Formats dates for display with a pattern chosen once from the default locale's language:
 * day-first and 24-hour for the listed languages, month-name-first and 12-hour with am/pm for all
 * others.
 */
package app.notepad.catnotes.dateutils;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	
	private SimpleDateFormat sdf;
	
	public DateUtil(Context context){
    	
    	// Initialize SimpleDateFormat
		String locale;
    	// The locale string starts with the language code, so a locale such as "de_DE" yields
    	// "de".
    	locale = Locale.getDefault().toString().substring(0,2);
    	Log.e("Locale", locale);
    	
    	if (locale.equals("de") || locale.equals("fr") || locale.equals("nl") || locale.equals("es") ||
    			locale.equals("pt") || locale.equals("pl") || locale.equals("it") || locale.equals("ru") ||
				locale.equals("hr") || locale.equals("hu") || locale.equals("bg") || locale.equals("cs"))
    		sdf = new SimpleDateFormat("dd.MM.yyyy - HH:mm");
		else
		    sdf = new SimpleDateFormat("MMM, dd yyyy - hh:mm aa");
    	
    }
    
    public String parse(Date date){
    	// A missing date shows as an empty string rather than failing in format.
    	if (date == null)
    		return "";
    	return sdf.format(date);
    }
}
