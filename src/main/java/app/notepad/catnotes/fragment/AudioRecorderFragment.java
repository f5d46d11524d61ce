/*
 * Records microphone audio into a timestamp-named 3GP file, then swaps the record layout for a
 * play layout so the user can listen to the result. Timer threads fire once per second and post
 * empty messages to Handlers, which update the timer labels. After recording stops, a throwaway
 * MediaPlayer measures the clip length into durationTime. getAudioContent hands back the path and
 * that duration for saving. When the fragment pauses, a running recording is kept and shown for
 * playback. Otherwise pauseAll releases whatever recorder, player and timers are still active and
 * resets the affected layout.
 */
package app.notepad.catnotes.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.notepad.catnotes.R;
import app.notepad.catnotes.configs.Constant;
import app.notepad.catnotes.databinding.FragmentAudioRecorderBinding;
import app.notepad.catnotes.utils.DrawableBitmap;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorderFragment extends Fragment {

	private static final String TAG = "AudioRecorderFragment";
	
	private View view;
	private FragmentAudioRecorderBinding binding;
	
	// Layouts & Views
	private ImageView imageViewRecordToggle, imageViewRecordSpinner;
	private ImageView imageViewPlayToggle;
	private RelativeLayout layoutAudio, layoutRecord, layoutPlay;
	
	// Flags
	private boolean isRecording;	// AudioRecorder isRecording flag
	private boolean isPlaying;	// MediaPlayer isPlaying flag
	
	// TextView
	private TextView textViewTimerRecord;
	private TextView textViewTimerPlay;
	
	// Recorder & Player
	private MediaRecorder mediaRecorder = null;
	private MediaPlayer mediaPlayer = null;
	/**
	 * Set by startRecord and then reused by playback, deletion and getAudioContent. It stays null
	 * until the first recording starts.
	 */
	private String audioFilePath;
	
	private long baseTime;		// Time value for Timer. 
	/**
	 * Length of the last recording in milliseconds. It stays 0 until stopRecord measures a clip,
	 * and retrying does not reset it.
	 */
	private int durationTime;	// Duration of audio file
	private Timer timerRecord, timerPlay;
	private TimerTask timerTaskRecord, timerTaskPlay;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentAudioRecorderBinding.inflate(getLayoutInflater(), null, false);
		view = binding.getRoot();
		
		layoutAudio = view.findViewById(R.id.layoutAudioRecorder);
		layoutRecord = view.findViewById(R.id.layoutAudioRecorderRecord);
		imageViewRecordToggle = view.findViewById(R.id.imageViewAudioRecorderRecord);
		imageViewRecordToggle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The same button toggles. The first tap starts a recording, and the second stops
				// it and switches to the play layout.
				if(!isRecording)
					startRecord();
				else if(isRecording){
					stopRecord();
					openPlayLayout();
				}
			}
		});
		textViewTimerRecord = view.findViewById(R.id.textViewAudioRecorderTimer);
		layoutPlay = view.findViewById(R.id.layoutAudioRecorderPlay);
		// The play layout stays hidden until a recording has been made.
		layoutPlay.setVisibility(View.GONE);
		imageViewPlayToggle = view.findViewById(R.id.imageViewAudioRecorderPlay);
		imageViewPlayToggle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(!isPlaying)
					playAudioFile();
				else if(isPlaying)
					stopAudioFile();
			}
		});
		textViewTimerPlay = view.findViewById(R.id.textViewAudioPlayerTimer);
		
		imageViewRecordSpinner = view.findViewById(R.id.imageViewAudioRecorderRecordSpinner);
		TextView textViewLimit = view.findViewById(R.id.textViewAudiorecorderLimit);
		
		return view;
	}

	/**
	 * Created when the fragment is constructed, so it handles messages on that thread's looper,
	 * which is what lets it touch views posted from the Timer thread.
	 */
	Handler handlerTimerRecord = new Handler(){
		public void handleMessage(android.os.Message msg){
			long nowTime = SystemClock.elapsedRealtime();
			long outTime = nowTime - baseTime;
			
			// Despite its name, this holds whole minutes from integer division. For example,
			// 3,660,000 ms gives 61, the first value that passes the check below.
			long sec = outTime / 1000 / 60;		// elapsed minutes
			
			if(sec > 60){
			/* Recorder limiting time: 60 min
			 * For preventing the audio file from running out of capacity in case of error */
				stopRecord();
				openPlayLayout();
			} else {
				// Shows elapsed recording time. For example, 75,000 ms displays as "01:15".
				textViewTimerRecord.setText(getTimeFormat(SystemClock.elapsedRealtime() - baseTime));
			}
		}
	};
	
	Handler handlerTimerPlay = new Handler(){
		public void handleMessage(android.os.Message msg){
			// Runs every second while playing; a message queued just before release is ignored.
			if (mediaPlayer == null)
				return;
			// Shows the player position against the measured length, for example "00:07 / 00:12".
			textViewTimerPlay.setText(getTimeFormat(mediaPlayer.getCurrentPosition()) + " / " +
            getTimeFormat(durationTime));
		}
	};
	
	// It will start recording and set all the UI for this 
	private void startRecord(){
		// The current milliseconds make each file name distinct within Constant.AUDIO_PATH.
		audioFilePath = Constant.AUDIO_PATH + System.currentTimeMillis() + ".3gp";
		
		try {
			// MediaRecorder requires this order: source, then output format, then file and
			// encoder, then prepare before start.
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mediaRecorder.setOutputFile(audioFilePath);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.prepare();
			
			// If prepare throws, this line is never reached, so the flag stays false and the UI is
			// unchanged.
			isRecording = true;
			mediaRecorder.start();

			// register timer & set UI
			imageViewRecordToggle.setImageResource(R.drawable.icon_voice_red);
			startRecordTimer();
			startSpinner();
		}
		catch (IOException e) {
			mediaRecorder = null;
		}
	}
	
	// It will stop recording and set the UI.
	// And it will find out how long it was recorded using media player
	private void stopRecord(){
		// stop() throws if nothing usable was recorded, for example when this is called right
		// after start; the recorder is still released below.
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
		}
		// Clearing the recorder matters to pauseAll. It deletes the file only while mediaRecorder
		// is non-null, so a stopped recording is kept.
		mediaRecorder.release();
		mediaRecorder = null;
		isRecording = false;
		imageViewRecordToggle.setImageResource(R.drawable.icon_voice_black);
		stopTimer();
		stopSpinner();
		
		// This player exists only to read the clip length and is released at once. If the file
		// cannot be prepared, durationTime keeps its previous value.
		mediaPlayer = new MediaPlayer();
        try {
			mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            durationTime = mediaPlayer.getDuration();
            mediaPlayer.release();
            mediaPlayer = null;
		} catch (IOException e) {
		}
	}
	
	// Shows a rotating spinner while recording
	private void startSpinner(){
		imageViewRecordSpinner.setImageDrawable(DrawableBitmap.getDrawable(
				getActivity().getApplicationContext(), 4, ContextCompat.getColor(getActivity(), R.color.red)));
		
		// Rotates around the view's centre. Each 0-to-350 degree turn lasts 1000 ms with a linear
		// rate and repeats until stopSpinner clears it.
		RotateAnimation animation = new RotateAnimation(0, 350, imageViewRecordSpinner.getWidth()*0.5f, imageViewRecordSpinner.getHeight()*0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
		imageViewRecordSpinner.startAnimation(animation);
	}

	private void stopSpinner(){
		imageViewRecordSpinner.setImageDrawable(DrawableBitmap.getDrawable(
				getActivity().getApplicationContext(), 5, Color.WHITE));
		// Clearing the animation stops the rotation started in startSpinner.
		imageViewRecordSpinner.setAnimation(null);
	}

	/**
	 * Splits milliseconds into minutes and seconds. For example, 125,400 ms gives 125 s, which
	 * displays as "02:05". Minutes are not wrapped, so 3,700,000 ms shows as "61:40".
	 */
	private String getTimeFormat(long time) {
		long sec = time / 1000;
		long min = sec / 60;
		sec = sec % 60;
		return String.format("%02d:%02d", min, sec);
	}
	
	private void startRecordTimer(){
		baseTime = SystemClock.elapsedRealtime();
		timerRecord = new Timer();
		timerTaskRecord = new TimerTask(){
			@Override
			public void run() {
				handlerTimerRecord.sendEmptyMessage(0);
			}
		};
		// The first tick runs immediately and later ticks run every 1000 ms on the Timer's own
		// thread, so it only posts a message.
		timerRecord.schedule(timerTaskRecord, 0, 1000);
	}
	
	private void stopTimer(){
		// cancel stops further ticks, but a message already posted may still be handled once.
		timerRecord.cancel();
		timerRecord = null;
	}
	
	private void initRecordLayout(){
        textViewTimerRecord.setText(getTimeFormat(0));
        imageViewRecordToggle.setImageResource(R.drawable.icon_voice_black);
        stopSpinner();
        isRecording = false;
	}

    private void initPlayLayout(){
        imageViewPlayToggle.setImageResource(R.drawable.icon_audio_play_black);
        textViewTimerPlay.setText(getTimeFormat(0) + " / " + getTimeFormat(durationTime));
        isPlaying = false;
    }

	private void openPlayLayout(){
		layoutRecord.setVisibility(View.GONE);
		layoutPlay.setVisibility(View.VISIBLE);
        // Initialize Record Layout and duration
        initRecordLayout();
        // The play label starts at zero against the duration just measured by stopRecord.
        textViewTimerPlay.setText(getTimeFormat(0) + " / " + getTimeFormat(durationTime));
    }
	
    private void closePlayLayout(){
        layoutPlay.setVisibility(View.GONE);
        layoutRecord.setVisibility(View.VISIBLE);
    }
    
    /**
     * Does nothing when the file is absent. A null path, as before any recording, throws inside
     * the try and is ignored.
     */
    public void deleteAudioFile(){
        try {
            File file = new File(audioFilePath);
            if (file.exists())
                file.delete();
        } catch (Exception e){
        }
    }

    private void playAudioFile(){
    	// Set UI
        imageViewPlayToggle.setImageResource(R.drawable.icon_audio_stop_red);
        
        // A fresh player is made for each play. When the clip finishes, the completion listener
        // runs stopAudioFile, which releases it and cancels the play timer.
        mediaPlayer = new MediaPlayer();
        try {
			mediaPlayer.setDataSource(audioFilePath);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopAudioFile();
				}
			});
			mediaPlayer.prepare();
			mediaPlayer.start();
			isPlaying = true;

            // Start Play Timer
    		baseTime = SystemClock.elapsedRealtime();
    		timerPlay = new Timer();
    		timerTaskPlay = new TimerTask(){
    			@Override
    			public void run() {
    				handlerTimerPlay.sendEmptyMessage(1);
    			}
    		};
    		timerPlay.schedule(timerTaskPlay, 0, 1000);
		} catch (IOException e) {
		}
    }

    private void stopAudioFile(){
        // Set UI
        imageViewPlayToggle.setImageResource(R.drawable.icon_audio_play_black);  // Set Image
        
        // This requires playback started by playAudioFile, since both timerPlay and mediaPlayer
        // are used without checks.
        timerPlay.cancel();
        timerPlay = null;
        textViewTimerPlay.setText(getTimeFormat(0) + " / " + getTimeFormat(durationTime));
        
        mediaPlayer.release();
        mediaPlayer = null;
        isPlaying = false;
    }
    
    /**
     * Discards the current recording and shows the record layout again for a new take.
     */
    public void audioRecordRetry(){
    	deleteAudioFile();
        closePlayLayout();
    }
    
    public String getAudioContent(){
    	// Joins the path and the length in milliseconds with a comma. For example, a 12,345 ms
    	// clip gives the file path followed by ",12345".
    	String audioChecktype = "," + durationTime;
    	String content = audioFilePath + audioChecktype;
    	// Stops any playback before returning. If a recording were still running, pauseAll would
    	// delete the very file this path names.
    	pauseAll();
    	return content;
    }

	// Stop recording or playback when the fragment is paused
	@Override
	public void onPause() {
		// A recording in progress is finished and kept rather than discarded when the fragment
		// leaves the foreground.
		if(isRecording){
			stopRecord();	// Set UI
            openPlayLayout();
		} else {
            pauseAll();
        }
		super.onPause();
	}

	private void pauseAll(){
		// The recorder is non-null only while recording, so its half-written file is deleted and
		// the record UI is reset.
		if (mediaRecorder != null) {
            deleteAudioFile();
            mediaRecorder.release();
            mediaRecorder = null;
            initRecordLayout();
        }

        // A non-null player means playback is running, so it is released and the play label
        // returns to zero.
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
            initPlayLayout();
        }

        if(timerRecord != null){
            timerRecord.cancel();
            timerRecord = null;
        }

        if(timerPlay != null){
            timerPlay.cancel();
            timerPlay = null;
        }
    }
	
}
