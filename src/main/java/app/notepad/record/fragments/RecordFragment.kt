/*
 * Toggles recording through RecordingService. The button flips the recording flag, starts the
 * service in the foreground or stops it, and redraws the clock, status text and icon through show.
 * The flag and start time are saved and restored across recreation, so the clock keeps counting
 * from the original start.
 */
package app.notepad.record.fragments

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.FragmentRecordBinding
import app.notepad.record.RecordingService

/** The record tab: the button starts the recording service and stops it again, the clock shows the time taken. */
class RecordFragment : Fragment() {

    private var recording = false
    private var startedAt = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRecordBinding.inflate(inflater, container, false)
        // Without saved state the tab starts idle.
        recording = savedInstanceState?.getBoolean(KEY_RECORDING) ?: false
        startedAt = savedInstanceState?.getLong(KEY_STARTED_AT) ?: 0L
        show(binding)
        binding.btnRecord.setOnClickListener {
            recording = !recording
            val intent = Intent(requireContext(), RecordingService::class.java)
            if (recording) {
                ContextCompat.startForegroundService(requireContext(), intent)
                // Taken from elapsedRealtime, the clock Chronometer counts from, so using it as
                // the base shows the time since the tap.
                startedAt = SystemClock.elapsedRealtime()
            } else {
                // Stopping leaves startedAt as it is until the next start overwrites it.
                requireContext().stopService(intent)
            }
            show(binding)
        }
        return binding.root
    }

    private fun show(binding: FragmentRecordBinding) {
        if (recording) {
            // After a rotation the restored start time keeps the clock running from the first tap
            // instead of restarting at zero.
            binding.chronometer.base = startedAt
            binding.chronometer.start()
        } else {
            binding.chronometer.stop()
        }
        binding.recordingStatusText.setText(if (recording) R.string.notification_recording else R.string.record_tap_to_start)
        binding.btnRecord.setImageResource(if (recording) R.drawable.icon_audio_stop_red else R.drawable.ic_mic_white_36dp)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RECORDING, recording)
        outState.putLong(KEY_STARTED_AT, startedAt)
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val KEY_RECORDING = "recording"
        private const val KEY_STARTED_AT = "started_at"

        fun newInstance(position: Int): RecordFragment = RecordFragment().apply { arguments = Bundle().apply { putInt(ARG_POSITION, position) } }
    }
}
