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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRecordBinding.inflate(inflater, container, false)
        binding.btnRecord.setOnClickListener {
            recording = !recording
            val intent = Intent(requireContext(), RecordingService::class.java)
            if (recording) {
                ContextCompat.startForegroundService(requireContext(), intent)
                binding.chronometer.base = SystemClock.elapsedRealtime()
                binding.chronometer.start()
                binding.recordingStatusText.setText(R.string.notification_recording)
            } else {
                requireContext().stopService(intent)
                binding.chronometer.stop()
                binding.recordingStatusText.setText(R.string.record_tap_to_start)
            }
            binding.btnRecord.setImageResource(if (recording) R.drawable.icon_audio_stop_red else R.drawable.ic_mic_white_36dp)
        }
        return binding.root
    }

    companion object {
        private const val ARG_POSITION = "position"

        fun newInstance(position: Int): RecordFragment = RecordFragment().apply { arguments = Bundle().apply { putInt(ARG_POSITION, position) } }
    }
}
