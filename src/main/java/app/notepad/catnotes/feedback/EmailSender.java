package app.notepad.catnotes.feedback;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ShareCompat;

public class EmailSender {

    private final Activity _activity;

    public EmailSender(final Activity activity) {
        _activity = activity;
    }

    /**
     * Send an email to specified email
     *
     * @param to      who I want to send
     * @param subject thing I want to pass
     * @param text    , contain in the email
     * @return true if the email was passed to a mail program, false if no
     * program to send an email like gmail, outlook, ... was found
     */
    public boolean sendEmail(String to, String subject, String text) {
        // ShareCompat builds an ACTION_SEND intent; the html type limits which apps offer to
        // handle it.
        Intent intent = ShareCompat.IntentBuilder.from(_activity)
                .addEmailTo(to)
                .setSubject(subject)
                .setType("text/html")
                .setText(text)
                .getIntent();
        // Without this check startActivity would throw ActivityNotFoundException on devices with
        // no mail app.
        if (intent.resolveActivity(_activity.getPackageManager()) != null) {
            _activity.startActivity(intent);
            return true;
        }
        return false;
    }


}
