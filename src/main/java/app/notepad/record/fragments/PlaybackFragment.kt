/*
 * Plays one recording in a dialog, taking the name, path and length from the arguments newInstance
 * stores. Playback starts as the dialog is built. play lazily creates and prepares the single
 * MediaPlayer and posts the progress task, and pause stops both; completion calls pause.
 * Dismissing the dialog removes the task and releases the player.
 */
package app.notepad.record.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.FragmentMediaPlaybackBinding
import app.notepad.record.RecordingItem
import java.io.IOException

/** Plays one recording from the start; play and pause, with the progress on the seek bar. */
class PlaybackFragment : DialogFragment() {

    private lateinit var binding: FragmentMediaPlaybackBinding
    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 200 ms until removeCallbacks stops it. The seek bar's max is the
     * duration, so its progress is in milliseconds.
     */
    private val progress = object : Runnable {
        override fun run() {
            player?.let {
                binding.seekbar.progress = it.currentPosition
                binding.currentProgressTextView.text = formatTime(it.currentPosition)
            }
            handler.postDelayed(this, 200)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentMediaPlaybackBinding.inflate(layoutInflater)
        binding.fileNameTextView.text = requireArguments().getString(ARG_NAME)
        binding.fileLengthTextView.text = formatTime(requireArguments().getInt(ARG_LENGTH))
        binding.fabPlay.setOnClickListener { if (player?.isPlaying == true) pause() else play() }
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Only the user's own touches seek. The task's progress updates also fire this
                // callback and must not seek.
                if (fromUser) player?.seekTo(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        play()
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }

    private fun play() {
        try {
            // The first call builds the player from the path read as a URI and prepares it
            // synchronously; later calls resume that same player.
            val mediaPlayer = player ?: MediaPlayer().also {
                it.setDataSource(requireContext(), Uri.parse(requireArguments().getString(ARG_PATH)))
                it.prepare()
                // Completion stops the progress task and restores the play icon; a later start
                // plays from the beginning.
                it.setOnCompletionListener { pause() }
                binding.seekbar.max = it.duration
                player = it
            }
            mediaPlayer.start()
            binding.fabPlay.setImageResource(R.drawable.icon_audio_stop_red)
            handler.post(progress)
        } catch (e: IOException) {
            Log.e("PlaybackFragment", "prepare() failed", e)
        }
    }

    private fun pause() {
        player?.pause()
        handler.removeCallbacks(progress)
        binding.fabPlay.setImageResource(R.drawable.icon_audio_play_black)
    }

    override fun onDismiss(dialog: DialogInterface) {
        handler.removeCallbacks(progress)
        player?.release()
        // Cleared so a later play builds a fresh player instead of reusing the released one.
        player = null
        super.onDismiss(dialog)
    }

    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_PATH = "path"
        private const val ARG_LENGTH = "length"

        fun newInstance(item: RecordingItem) = PlaybackFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NAME, item.name); putString(ARG_PATH, item.filePath); putInt(ARG_LENGTH, item.length)
            }
        }

        /** Milliseconds as minutes and seconds, e.g. 01:15. */
        fun formatTime(millis: Int): String = String.format("%02d:%02d", millis / 60000, millis / 1000 % 60)
    }
}
