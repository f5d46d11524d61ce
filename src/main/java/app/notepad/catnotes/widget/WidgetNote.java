/*
 * Draws and maintains the home-screen note widgets from the notes database. updateWidgetByIdWidget
 * finds the note bound to a widget, and updateWidgetByIdNote finds the widget bound to a note;
 * both join title and content and pass them to updateWidget. updateWidget picks the displayed text
 * and the editor to open from the note's crypted code, then pushes RemoteViews to
 * AppWidgetManager. onUpdate redraws each widget the system asks for, and onDeleted removes the
 * binding of each deleted widget id.
 */
package app.notepad.catnotes.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RemoteViews;

import app.notepad.catnotes.ActivityNoteEdit;
import app.notepad.catnotes.ActivityNoteEditRichEdit;
import app.notepad.catnotes.R;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.model.Note;
import app.notepad.catnotes.utils.Tools;

public class WidgetNote extends AppWidgetProvider {

    /**
     * Used only by onDeleted; the static methods open their own DatabaseManager.
     */
    DatabaseManager db;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int widgetId : appWidgetIds) {
            updateWidgetByIdWidget(context, widgetId);
        }
    }
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        try {
            super.onDeleted(context, appWidgetIds);
            db = new DatabaseManager(context);
            for (int widgetId : appWidgetIds) {
                // Clears the note binding for each removed widget id, so the note can be offered
                // again by the configuration screen.
                db.unsetWidget(widgetId);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public static void updateWidget( Context context, long nId , String noteHeaderText , int idWidget) {
        Note note = new Note();
        DatabaseManager db = new DatabaseManager(context);
        // The Note created above is replaced by the one loaded here, which is then sent whole to
        // the editor as an extra.
        note=db.getNoteforWidget(nId);
        // Codes "" and "0" show the text and open ActivityNoteEdit; "1" shows the protected-note
        // placeholder text instead; "8" shows HTML-stripped text and opens
        // ActivityNoteEditRichEdit; "9" shows the placeholder and opens the rich editor. Any other
        // code leaves the widget unchanged.
        switch (note.getCrypted()) {
            case "":
            case "0":

                RemoteViews note1 = new RemoteViews(context.getPackageName(), R.layout.widget_note);
                note1.setTextViewText(R.id.tvItem, noteHeaderText);
                Intent mainIntent = new Intent(context, ActivityNoteEdit.class);
                mainIntent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note);
                mainIntent.putExtra("comesfromlockscreenwidget", "comesfromlockscreenwidget");
                // Using the widget id as request code gives each widget its own PendingIntent,
                // since extras are not compared when matching; FLAG_UPDATE_CURRENT replaces the
                // stored extras so a tap opens the latest note.
                PendingIntent mainPendingIntent = PendingIntent.getActivity(context,  idWidget, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                note1.setOnClickPendingIntent(R.id.colorNote, mainPendingIntent);
                AppWidgetManager appWidgetManagerNote1 = AppWidgetManager.getInstance(context);
                appWidgetManagerNote1.updateAppWidget(idWidget, note1);
            break;
            case "1":

                RemoteViews note2 = new RemoteViews(context.getPackageName(), R.layout.widget_note);
                note2.setTextViewText(R.id.tvItem, context.getResources().getString(R.string.protected_note_text));
                Intent mainIntent1 = new Intent(context, ActivityNoteEdit.class);
                mainIntent1.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note);
                mainIntent1.putExtra("comesfromlockscreenwidget", "comesfromlockscreenwidget");
                PendingIntent mainPendingIntent1 = PendingIntent.getActivity(context, idWidget, mainIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                note2.setOnClickPendingIntent(R.id.colorNote, mainPendingIntent1);
                AppWidgetManager appWidgetManagerNote2 = AppWidgetManager.getInstance(context);
                appWidgetManagerNote2.updateAppWidget(idWidget, note2);
                break;
            case "8":

                RemoteViews note3 = new RemoteViews(context.getPackageName(), R.layout.widget_note);
                // Rich-edit text passes through Tools.stripHtml so the plain-text widget view does
                // not show markup.
                note3.setTextViewText(R.id.tvItem, Tools.stripHtml(noteHeaderText));
                Intent mainIntent4 = new Intent(context, ActivityNoteEditRichEdit.class);
                mainIntent4.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note);
                mainIntent4.putExtra("comesfromlockscreenwidget", "comesfromlockscreenwidget");
                PendingIntent mainPendingIntent4 = PendingIntent.getActivity(context,  idWidget, mainIntent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                note3.setOnClickPendingIntent(R.id.colorNote, mainPendingIntent4);
                AppWidgetManager appWidgetManagerNote4 = AppWidgetManager.getInstance(context);
                appWidgetManagerNote4.updateAppWidget(idWidget, note3);
                break;
            case "9":

                RemoteViews note5 = new RemoteViews(context.getPackageName(), R.layout.widget_note);
                note5.setTextViewText(R.id.tvItem, context.getResources().getString(R.string.protected_note_text));
                Intent mainIntent5 = new Intent(context, ActivityNoteEditRichEdit.class);
                mainIntent5.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note);
                mainIntent5.putExtra("comesfromlockscreenwidget", "comesfromlockscreenwidget");
                PendingIntent mainPendingIntent5 = PendingIntent.getActivity(context, idWidget, mainIntent5, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                note5.setOnClickPendingIntent(R.id.colorNote, mainPendingIntent5);
                AppWidgetManager appWidgetManagerNote5 = AppWidgetManager.getInstance(context);
                appWidgetManagerNote5.updateAppWidget(idWidget, note5);
                break;
        }
    }
    public static void updateWidgetByIdWidget( Context context, int idWidget ) {
        // try-with-resources closes the cursor on every path, including the early return and any
        // exception.
        try (Cursor cursor = new DatabaseManager(context).getNoteInfoByIdWidget1(idWidget)) {

            // A widget with no bound note is left as it is.
            if (cursor.getCount() == 0) return;

            cursor.moveToFirst();

            // Widget text is title, newline, content; title "Shop" and content "milk" give
            // "Shop\nmilk".
            updateWidget(context, cursor.getLong(cursor.getColumnIndex("n_id")), cursor.getString(cursor.getColumnIndex("n_title")) + "\n" +
                    cursor.getString(cursor.getColumnIndex("n_content")), idWidget
            );
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static void updateWidgetByIdNote( Context context, long nNoteId) {
        try {
            DatabaseManager db = new DatabaseManager(context);
            Cursor cursor = db.getNoteInfoById(nNoteId);

            // The cursor is closed by hand here and again after the values are read.
            if (cursor.getCount() == 0) {
                cursor.close();
                return;
            }

            cursor.moveToFirst();

            int widgetId = cursor.getInt(cursor.getColumnIndex("id_widget"));
            String noteHeaderText = cursor.getString(cursor.getColumnIndex("n_title")) + "\n" + cursor.getString(cursor.getColumnIndex("n_content"));
            cursor.close();

            // A note whose id_widget equals INVALID_APPWIDGET_ID is not on any widget, so nothing
            // is redrawn.
            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return;
            updateWidget(context, nNoteId, noteHeaderText, widgetId);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
