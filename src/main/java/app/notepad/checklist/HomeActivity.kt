/*
 * Shows the checklist screen. On start it inflates the layout through view binding, sets the
 * toolbar and puts a HomeFragment in the fragment container. Unless Prefs reports a purchase, it
 * builds an adaptive banner and passes pause and resume calls to it from the lifecycle callbacks.
 * When the activity stops, it reads the unchecked count from CheckList. If the count is one, or
 * two or more, it posts a notification that names those items on one shared channel. Back closes
 * the activity from HomeFragment; from any other fragment, returnToHome swaps HomeFragment back
 * in.
 */
package app.notepad.checklist

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.notepad.catnotes.R
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.databinding.ActivityHomeChecklistBinding
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Tools

class HomeActivity : AppCompatActivity() {

    /**
     * Set to the activity itself in onCreate. It is then the context for Prefs, the pending intent
     * and the notification builder. Because it is lateinit, reading it before onCreate runs
     * throws.
     */
    private lateinit var mContext: Context
    private lateinit var binding: ActivityHomeChecklistBinding
    private lateinit var prefs: Prefs

    private var ad_view_container: FrameLayout? = null

    /**
     * Stays null when the app is purchased, so onPause and onPostResume check for null before they
     * forward anything.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeChecklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this

        prefs = Prefs(mContext)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        Tools.systemBarLolipop(this)
        // After a configuration change the fragment manager restores the earlier fragment on its
        // own. Adding another one without this check would stack a second HomeFragment in the
        // container.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val homeFragment: Fragment = HomeFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, homeFragment, "fragment.home")
                .commit()
        }
        ad_view_container = findViewById<View>(R.id.ad_view_container) as FrameLayout?

        if (!prefs!!.isPurchased) {
            // The banner goes into the binding's container view, and prepareAdmobBanner is called
            // at once, only on this unpurchased path.
            admobAdsAdaptive = AdmobAdsAdaptive(this, binding.adViewContainer)
            admobAdsAdaptive!!.prepareAdmobBanner()
        }
    }

    // Posts a reminder about the unchecked items when the activity leaves the screen
    override fun onStop() {
        super.onStop()
        // numberUnchecked picks which branch below runs. A count of 0 matches neither test, so no
        // notification is posted.
        val checklist: CheckList = CheckList.get(this@HomeActivity)
        val i = checklist.numberUnchecked
        // For example, 3 unchecked items take this plural branch and 1 item takes the singular
        // branch further down. The two tests cannot both pass.
        if (i >= 2) {
            val alertSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Tapping the notification opens HomeActivity. FLAG_IMMUTABLE gives the pending intent
            // the mutability flag that Android 12 and later require.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                mContext,
                0,
                Intent(mContext, HomeActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            // These attributes are used only by the channel. From Android 8 the channel's sound
            // applies; the builder's setSound covers older versions.
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            val notificationManager: NotificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            // Channels exist only from API 26. Once a channel with this ID exists, calling
            // createNotificationChannel again does not change its sound, importance or lights. So
            // the settings from the first creation stay in force.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel: NotificationChannel = NotificationChannel(
                    CHANNEL_ONE_ID, CHANNEL_ONE_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.setSound(alertSound, audioAttributes)
                notificationChannel.enableLights(true)
                notificationChannel.setLightColor(Color.RED)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // On versions before API 26 the channel ID is ignored and the priority set below
            // decides how the notification shows.
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
                mContext, CHANNEL_ONE_ID
            )
            notificationBuilder.setSmallIcon(R.drawable.logosmall)
            // Auto cancel removes the notification once the user taps it.
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(alertSound)
            notificationBuilder.setContentTitle(getResources().getString(R.string.activity_checklist_name))
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    getResources(),
                    R.mipmap.notificationlarge
                )
            )
            // The text is built as items_youhave, a space, the count, a space, items_unchecked
            // followed directly by item_openareplural, then a space and uncheckeditems. No space
            // is added between those two joined resources. The expanded view shows this full text,
            // and setContentText below shows the same string when collapsed.
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    getResources().getString(R.string.items_youhave)
                            + " " + i + " " + getResources().getString(R.string.items_unchecked) +
                            getResources().getString(R.string.item_openareplural)
                            + " "
                            + CheckList.get(this@HomeActivity).uncheckeditems
                )
            )
            notificationBuilder.setContentText(
                getResources().getString(
                    R.string.items_youhave
                )
                        + " " + i + " " + getResources().getString(R.string.items_unchecked) +
                        getResources().getString(R.string.item_openareplural)
                        + " "
                        + CheckList.get(this@HomeActivity).uncheckeditems
            )
            val notification: Notification = notificationBuilder.build()
            val nM: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Both branches post with ID 0, so each later stop replaces the earlier reminder
            // instead of adding a new one.
            nM.notify(0, notification)
        }
        // Same steps as above, but with a different small icon and the singular strings
        // item_unchecked and item_openaresingular.
        if (i == 1) {
            val alertSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()

            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                mContext,
                0,
                Intent(mContext, HomeActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            val notificationManager: NotificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel: NotificationChannel = NotificationChannel(
                    CHANNEL_ONE_ID, CHANNEL_ONE_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.enableLights(true)
                notificationChannel.setLightColor(Color.RED)
                // Same channel ID as the plural branch, so only the first creation of the channel
                // counts.
                notificationChannel.setSound(alertSound, audioAttributes)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
                mContext, CHANNEL_ONE_ID
            )
            notificationBuilder.setSmallIcon(R.mipmap.notificationsmall64)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(alertSound)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder.setContentTitle(getResources().getString(R.string.activity_checklist_name))
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    getResources(),
                    R.mipmap.notificationlarge
                )
            )
            // The singular text is built the same way: items_youhave, a space, 1, a space,
            // item_unchecked followed directly by item_openaresingular, then a space and
            // uncheckeditems.
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    getResources().getString(R.string.items_youhave)
                            + " " + i + " " + getResources().getString(R.string.item_unchecked) +
                            getResources().getString(R.string.item_openaresingular)
                            + " "
                            + CheckList.get(mContext).uncheckeditems
                )
            )
            notificationBuilder.setContentText(
                getResources().getString(
                    R.string.items_youhave
                )
                        + " " + i + " " + getResources().getString(R.string.item_unchecked) +
                        getResources().getString(R.string.item_openaresingular)
                        + " "
                        + CheckList.get(mContext).uncheckeditems
            )
            val notification: Notification = notificationBuilder.build()
            val nM: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nM.notify(0, notification)
        }
    }

    override fun onBackPressed() {
        // The container holds only one fragment at a time, so its type decides whether Back leaves
        // the activity or goes back to the home list.
        val f = (supportFragmentManager.findFragmentById(R.id.fragment_container))
        if (f is HomeFragment) {
            finish()
        } else {
            returnToHome()
        }
    }

    /**
     * Puts a new HomeFragment in place of whatever the container holds. The transaction is not
     * added to the back stack, so Back cannot bring the replaced fragment back.
     */
    fun returnToHome() {
        val f = HomeFragment()
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, f)
        fragmentTransaction.commit()


    }

    /**
     * Pauses the banner while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
    }

    /**
     * Resumes the banner after the activity and its fragments have resumed.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
    }

    companion object {
        /**
         * The channel ID used by both branches. Changing it creates a new channel the next time
         * one is created, and the old channel stays in the system settings.
         */
        const val CHANNEL_ONE_ID: String = "app.notepad.checklist.ONE"
        const val CHANNEL_ONE_NAME: String = "Channel Checklist"
    }
}
