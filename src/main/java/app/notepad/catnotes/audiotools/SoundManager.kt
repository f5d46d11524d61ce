/*
 * Plays short raw-resource sounds through one SoundPool. start must run first, because load does
 * nothing while the pool is null. load maps each raw id to the pool's sound id, and play looks
 * that mapping up.
 */
package app.notepad.catnotes.audiotools

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes

/**
 * Short sound effects from res/raw on a SoundPool: load each once, then play it by its raw id.
 */
class SoundManager(private val mContext: Context, private val maxStreams: Int) {
    private var soundPool: SoundPool? = null
    private val soundIds = HashMap<Int, Int>()

    fun start() {
        // Repeated calls keep the existing pool.
        if (soundPool != null) return
        soundPool = SoundPool.Builder().setMaxStreams(maxStreams)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build()
    }

    fun load(@RawRes rawId: Int) {
        val pool = soundPool ?: return
        // Loading the same raw id again replaces its mapping with the newer sound id. SoundPool
        // loads in the background, so a play right after load can come before the sound is ready.
        soundIds[rawId] = pool.load(mContext, rawId, 1)
    }

    fun play(@RawRes rawId: Int) {
        // Ids that were never loaded are silently ignored.
        val soundId = soundIds[rawId] ?: return
        soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
    }
}
