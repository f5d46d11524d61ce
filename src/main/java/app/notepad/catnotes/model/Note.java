/*
 * Carries one note between DatabaseManager, the screens and the reminder receiver as a mutable
 * bean. It is Serializable and holds a Serializable Category, so the whole note fits in an Intent
 * extra, which AlarmReceiverNotesReminder reads back with getSerializableExtra. Every field starts
 * at null or 0 until a setter fills it.
 */
package app.notepad.catnotes.model;

import java.io.Serializable;

/**
 * A note as DatabaseManager stores it. crypted holds the note type: "" or "0" plain, "1" plain and
 * locked with a password, "8" rich, "9" rich and encrypted. picture is a comma-separated list of
 * paths; reminder is "reminder_none" or the reminder's date.
 */
public class Note implements Serializable {

    /**
     * The reminder receiver narrows this to Int and uses it as both the notification ID and the
     * PendingIntent request code.
     */
    private long id;
    /**
     * Spelled tittle throughout, including in the getter and setter. When it is null or empty, the
     * reminder receiver shows the app name instead.
     */
    private String tittle;
    private String content;
    private int favourite;
    private long lastEdit;
    /**
     * Holds the whole Category object rather than only its id, so serializing a note also
     * serializes its category.
     */
    private Category category;
    private String picture;
    private String video;
    private String voice;
    private String longitude;
    private String latitude;
    private String important;
    private String crypted;
    private int noteintray;
    /**
     * The reminder receiver shows this text as the notification's subtext, then has
     * DatabaseManager clear the column.
     */
    private String reminder;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getTittle() { return tittle; }
    public void setTittle(String tittle) { this.tittle = tittle; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public int getFavourite() { return favourite; }
    public void setFavourite(int favourite) { this.favourite = favourite; }

    public long getLastEdit() { return lastEdit; }
    public void setLastEdit(long lastEdit) { this.lastEdit = lastEdit; }

    public Category getCategory() { return category; }
    public void setCategory(Category category) { this.category = category; }

    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }

    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }

    public String getVoice() { return voice; }
    public void setVoice(String voice) { this.voice = voice; }

    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }

    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }

    public String getImportant() { return important; }
    public void setImportant(String important) { this.important = important; }

    public String getCrypted() { return crypted; }
    public void setCrypted(String crypted) { this.crypted = crypted; }

    public int getNoteintray() { return noteintray; }
    public void setNoteintray(int noteintray) { this.noteintray = noteintray; }

    public String getReminder() { return reminder; }
    public void setReminder(String reminder) { this.reminder = reminder; }
}
