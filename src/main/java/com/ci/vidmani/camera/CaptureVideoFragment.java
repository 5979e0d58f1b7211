/*
 * Records a short camera video with optional background music, then sends the result to a player
 * screen and on to category selection. Each tap of the record button moves an integer state from
 * ready (0) to start requested (1). The recorder's onStarted callback moves it to recording (2),
 * and stopping moves it to stopped (3); a countdown timer also stops recording when it finishes. A
 * track picked in another activity is decoded to raw audio in the background, kept as the only
 * selected entry, and played by a raw audio player that shares a two-party CyclicBarrier with the
 * recorder. After a stop, the temporary recording is either muxed with that audio into a new file
 * or used as is, stored in the shared Session and opened in a player with request code 234.
 */
package com.ci.vidmani.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.VidmaniAppApplication;
import com.ci.vidmani.activity.MusicActivity;
import com.ci.vidmani.activity.SelectCategoryActivity;
import com.ci.vidmani.activity.VidmaniVideoPlayerActivity;
import com.ci.vidmani.camera.commons.models.Session;
import com.ci.vidmani.camera2.entry.AudioEntry;
import com.ci.vidmani.camera2.media.AudioDecoder;
import com.ci.vidmani.camera2.media.MultiRawAudioPlayer;
import com.ci.vidmani.camera2.media.VideoMuxer;
import com.ci.vidmani.camera2.media.VideoRecorder;
import com.ci.vidmani.camera2.utils.MD5Util;
import com.ci.vidmani.databinding.FragmentCaptureVideoBinding;
import com.ci.vidmani.util.CountDownTimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CyclicBarrier;

public class CaptureVideoFragment extends Fragment implements MultiRawAudioPlayer.OnRawAudioPlayListener {

    public static final String EX_INCLUDE_VIDEO_AUDIO = "include-video-audio";
    /**
     * Fixed path of the unmuxed recording, so each recording overwrites it; both the no-music
     * branch and the muxer read it after a stop.
     */
    private static final String tempVideoPath = VidmaniAppApplication.TEMP_VIDEO_PATH + "/temp_record_video";

    FragmentCaptureVideoBinding binding;
    private VideoRecorder videoRecorder;
    private ProgressDialog audioProgressDialog;
    private ProgressDialog mixProgressDialog;
    private MultiRawAudioPlayer audioPlayer;
    /**
     * Holds at most one entry once a track is picked, because addAudioToSelection clears the set
     * before adding; its size decides whether music plays and whether the recording is muxed.
     */
    private Set<AudioEntry> selectedAudioEntries = new HashSet<>();
    /**
     * toggleRecording acts only in states 0 and 2, so taps while starting or after stopping do
     * nothing until performRedoRecord sets it back to 0.
     */
    private int recordState;

    private MediaPlayer mediaPlayer;
    private String mixedAudioPath;
    /**
     * Path of the last finished video: the temp file when no music was chosen, or the timestamped
     * muxed file; preview playback needs it to be non-null.
     */
    private String currentVideoPath;

    private boolean mixWithOriginalAudio = false;
    /**
     * Read from the package manager's camera flash feature; used to restore the flash button after
     * a stop or redo.
     */
    private boolean hasFlashFeature = false;


    /**
     * Shared singleton that carries the audio file, the file to upload and the muxed flag between
     * this screen and the activities it opens.
     */
    private Session session = Session.getInstance();
    private CountDownTimer recordTimer;

    /**
     * Given to both the recorder and the audio player; it is reset after each stop and each failed
     * start, which returns it to its initial state and throws BrokenBarrierException in any thread
     * still waiting on it.
     */
    private CyclicBarrier syncBarrier = new CyclicBarrier(2);
    private boolean isPreviewReady = false;


    public CaptureVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_capture_video, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        videoRecorder = new VideoRecorder(getActivity(), binding.svVideoPreview, tempVideoPath, syncBarrier);

        recordState = 0;
        videoRecorder.setHasBackgroundAudio(false);

        binding.flashSwitchView.displayFlashOff();

        hasFlashFeature = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // The first visibility comes from the recorder's own flash check; later restores use
        // hasFlashFeature instead.
        if (videoRecorder.hasFlashSupport()) {
            binding.flashSwitchView.setVisibility(View.VISIBLE);
        } else {
            binding.flashSwitchView.setVisibility(View.GONE);

        }
        ViewGroup.LayoutParams params = binding.svVideoPreview.getLayoutParams();
        // Sets the preview surface to 1440 pixels high, whatever the layout specifies.
        params.height = 1440;
        binding.svVideoPreview.setLayoutParams(params);


        binding.recordDurationText.setVisibility(View.GONE);
        binding.recordDurationText.setText("00:00");

        audioProgressDialog = new ProgressDialog(getActivity());
        audioProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        audioProgressDialog.setCancelable(false);
        audioProgressDialog.setCanceledOnTouchOutside(false);
        audioProgressDialog.setMax(100);

        mixProgressDialog = new ProgressDialog(getActivity());
        mixProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mixProgressDialog.setCancelable(false);
        mixProgressDialog.setCanceledOnTouchOutside(false);

        binding.recordButton.displayVideoRecordStateReady();
        binding.flashSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoRecorder.isFlashOn()) {
                    binding.flashSwitchView.displayFlashOff();
                    videoRecorder.turnOffFlash();
                } else {
                    binding.flashSwitchView.displayFlashOn();
                    videoRecorder.turnOnFlash();
                }
            }
        });

        binding.frontBackCameraSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the flip, the flash button is disabled for the front camera, and a redo
                // discards any recording and music and restarts the preview.
                videoRecorder.setFrontCamera(!videoRecorder.isFrontCamera());
                if (videoRecorder.isFrontCamera()) {
                    binding.flashSwitchView.setEnabled(false);
                } else {
                    binding.flashSwitchView.setEnabled(true);
                }
                performRedoRecord();
            }
        });

        binding.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRecording();
            }
        });

        binding.imageViewReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setFileToUpload(null);
                performRedoRecord();
            }
        });


        binding.imageViewAddMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is handled in onActivityResult, which decodes the returned track.
                startActivityForResult(new Intent(getActivity(), MusicActivity.class), 1);
            }
        });

        binding.imageViewPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideoPreview();
            }
        });

        // Built with 16000 and 1000; onTick receives the milliseconds left and shows them as
        // mm:ss, and onFinish stops the recording through toggleRecording while the state is 2.
        recordTimer = new CountDownTimer(16000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division drops the partial second: 12,700 ms left gives 12 s, shown as
                // 00:12, and 75,000 ms would show as 01:15.
                long timerSeconds = millisUntilFinished / 1000;


                long minutes = (timerSeconds) / 60;
                long seconds = timerSeconds % 60;
                String minutestxt;
                String secondstxt;
                if (minutes < 10)
                    minutestxt = "0" + minutes;
                else
                    minutestxt = minutes + "";

                if (seconds < 10)
                    secondstxt = "0" + seconds;
                else
                    secondstxt = seconds + "";

                String remaining = (minutestxt) + ":" + (secondstxt);

                binding.recordDurationText.setText(remaining);
            }

            @Override
            public void onFinish() {
                // The label is reset before toggling, so it reads 00:00 even if the toggle does
                // nothing.
                binding.recordDurationText.setText("00:00");
                binding.recordDurationText.setVisibility(View.GONE);
                toggleRecording();
            }
        };

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                audioProgressDialog.show();
                // The track comes back as a serialized AudioEntry under the extra "audio" and is
                // decoded while the horizontal dialog shows progress.
                AudioEntry audioEntry = (AudioEntry) data.getSerializableExtra("audio");
                new AudioDecodeTask(audioEntry).execute();
            } else if (requestCode == 234) {
                // Accepting the preview passes the session's file to category selection and
                // finishes the host activity, which is cast to CameraSelectionActivity.
                if (session != null && session.getFileToUpload() != null) {
                    getActivity().startActivity(new Intent(getActivity(), SelectCategoryActivity.class)
                            .putExtra("path", session.getFileToUpload().getAbsolutePath()));
                    ((CameraSelectionActivity) getActivity()).finish();
                }
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Backing out of the preview discards the recording and returns to a ready camera.
            if (requestCode == 234) {
                performRedoRecord();
            }
        }
    }

    private void toggleRecording() {
        if (recordState == 0) {
            recordState = 1;
            binding.flashSwitchView.setVisibility(View.GONE);
            binding.frontBackCameraSwitcher.setVisibility(View.GONE);
            binding.imageViewAddMusic.setVisibility(View.GONE);
            videoRecorder.setOnVideoRecordListener(new VideoRecorder.OnVideoRecordListener() {
                @Override
                public void onStarted() {
                    recordTimer.start();
                    binding.imageViewReload.setVisibility(View.GONE);
                    binding.recordDurationText.setVisibility(View.VISIBLE);
                    binding.recordButton.displayVideoRecordStateInProgress();
                    // Only from here can a tap stop recording; until onStarted runs, the state
                    // stays 1.
                    recordState = 2;
                }

                @Override
                public void onError(int errorWhat, String errorMessage) {
                    Log.d("TestData", "Error : " + errorWhat + " : " + errorMessage);
                    // A failed start released the camera: start over so the record button works again.
                    binding.recordButton.post(new Runnable() {
                        @Override
                        public void run() {
                            performRedoRecord();
                            // Returns the barrier to its initial state so the next start can use
                            // it.
                            syncBarrier.reset();
                        }
                    });
                }
            });
            // Recording is requested before the music starts, and both use the same barrier.
            videoRecorder.startRecord();
            playSelectedAudio();
        } else if (recordState == 2) {
            recordTimer.pause();
            recordTimer.cancel();

            binding.imageViewReload.setVisibility(View.VISIBLE);
            binding.flashSwitchView.setVisibility(hasFlashFeature ? View.VISIBLE : View.GONE);
            binding.frontBackCameraSwitcher.setVisibility(View.VISIBLE);
            binding.imageViewAddMusic.setVisibility(View.VISIBLE);

            // State 3 blocks further toggles until a redo, a camera switch, a cancelled preview or
            // a failed start calls performRedoRecord.
            recordState = 3;
            binding.recordButton.displayVideoRecordStateReady();
            // The recorder is released and the music stopped before the temp file is used below.
            videoRecorder.release();
            syncBarrier.reset();

            stopBackgroundAudio();

            // After 500 ms the mux-or-preview step runs on the UI thread, with either the muxed
            // file or the temp file opened under request code 234.
            binding.recordButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasSelectedAudio()) {
                        mixProgressDialog.setMessage("Please wait...");
                        mixProgressDialog.show();
                        new MuxTask().execute();
                    } else {
                        currentVideoPath = tempVideoPath;
                        session.setFileToUpload(new File(currentVideoPath));
                        if (session != null && session.getFileToUpload() != null) {
                            startActivityForResult(new Intent(getActivity(), VidmaniVideoPlayerActivity.class)
                                    .putExtra("path", session.getFileToUpload().getAbsolutePath())
                                    .putExtra("isShow", true), 234);
                        } else {
                            Toast.makeText(getActivity(), "Video file not found.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Returns to a fresh ready camera: it clears the session's audio, upload file and muxed flag,
     * restores the controls, cancels the timer, stops the music, forgets the selected track and
     * restarts the preview. An exception is printed and swallowed, so only the steps before it
     * take effect.
     */
    public void performRedoRecord() {

        try {
            session.setMuxed(false);
            session.setAudioFile(null);
            session.setFileToUpload(null);

            binding.flashSwitchView.displayFlashOff();
            binding.recordButton.displayVideoRecordStateReady();
            binding.flashSwitchView.setVisibility(hasFlashFeature ? View.VISIBLE : View.GONE);
            binding.imageViewAddMusic.setVisibility(View.VISIBLE);

            videoRecorder.setHasBackgroundAudio(false);

            recordTimer.pause();
            recordTimer.cancel();

            binding.imageViewReload.setVisibility(View.VISIBLE);

            binding.recordDurationText.setVisibility(View.GONE);
            binding.recordDurationText.setText("00:00");
            stopBackgroundAudio();

            selectedAudioEntries.clear();
            recordState = 0;
            // The recorder is released before startPreview, the same order used by onPause and
            // onResume.
            videoRecorder.release();
            videoRecorder.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void playVideoPreview() {
        // Does nothing until a finished recording has set currentVideoPath.
        if (binding.svVideoPreview != null && currentVideoPath != null) {
            new PreviewPlayTask(binding.svVideoPreview, currentVideoPath).execute();
        }
    }

    private void playSelectedAudio() {
        if (selectedAudioEntries == null || selectedAudioEntries.size() <= 0) {
            videoRecorder.setHasBackgroundAudio(false);
        } else {
            videoRecorder.setHasBackgroundAudio(true);
            int count = selectedAudioEntries.size();
            if (count > 0) {
                // A new player is built on each start from the selected entries and the shared
                // barrier, and this fragment receives its callbacks.
                audioPlayer = new MultiRawAudioPlayer(selectedAudioEntries.toArray(new AudioEntry[count]), syncBarrier);
                audioPlayer.setOnRawAudioPlayListener(this);
                audioPlayer.play();
            }
        }
    }

    private void stopBackgroundAudio() {
        // The field is null until music has played once, so a stop before that does nothing.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    private boolean hasSelectedAudio() {
        return selectedAudioEntries != null && selectedAudioEntries.size() > 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        videoRecorder.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview starts 100 ms after resume, posted to the preview surface's queue.
        binding.svVideoPreview.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoRecorder.startPreview();
            }
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopBackgroundAudio();
    }

    /**
     * When the audio player reports that playback started, the recorder's startRecord is called
     * again from here.
     */
    @Override
    public void onPlayStart() {
        videoRecorder.startRecord();
    }

    @Override
    public void onPlayStop(String mixedAudioPath) {
        this.mixedAudioPath = mixedAudioPath;
    }

    @Override
    public void onPlayComplete(String mixedAudioPath) {
        this.mixedAudioPath = mixedAudioPath;
    }

    /**
     * Converts a picked track to raw audio in a cache file named by the MD5 of its source URL,
     * reports progress as a fraction from 0 to 1, and adds the track to the selection on success.
     */
    class AudioDecodeTask extends AsyncTask<Void, Double, Boolean> {

        AudioEntry audioEntry;

        AudioDecodeTask(AudioEntry audioEntry) {
            this.audioEntry = audioEntry;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // The same source URL always gives the same cache name, so a cached track skips
            // decoding: fileUrl is pointed at the cached file and progress jumps to 1.0.
            String downloadFile = VidmaniAppApplication.TEMP_AUDIO_PATH + "/" + MD5Util.getMD5Str(audioEntry.fileUrl);
            File tmpDecodedAudioFile = new File(downloadFile);
            if (tmpDecodedAudioFile.exists()) {
                publishProgress(1.0);
                audioEntry.fileUrl = downloadFile;
                return true;
            }
            // WAV input is not decoded: the bytes after its 44-byte header are copied as raw samples.
            if (audioEntry.mime.contains("x-wav")) {
                FileInputStream fis = null;
                FileOutputStream fos = null;
                boolean rs = true;
                try {
                    File file = new File(audioEntry.fileUrl);
                    // Progress is bytes read divided by file length: for a 2,092-byte file, the
                    // header makes 44, the first 1,024-byte chunk 1,068 (about 0.51) and the
                    // second 2,092 (1.0). An empty file never enters the loop, so its zero length
                    // is never divided by.
                    long totalSize = file.length();
                    fis = new FileInputStream(file);
                    fos = new FileOutputStream(tmpDecodedAudioFile);
                    double readedSize = 0;
                    // skip the 44-byte header, copy the raw samples behind it
                    byte[] headBuffer = new byte[44];
                    fis.read(headBuffer);
                    readedSize += headBuffer.length;
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        readedSize += len;
                        publishProgress(readedSize / totalSize);
                    }
                    publishProgress(1.0);
                } catch (FileNotFoundException e) {
                    // Either failure returns false, so the track is not added; the finally block
                    // still closes both streams.
                    rs = false;
                    e.printStackTrace();
                } catch (IOException e) {
                    rs = false;
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return rs;

            } else {
                // The decoder is created from the source URL before fileUrl is replaced by the
                // cache path, which decodeToFile then writes.
                AudioDecoder decoder = AudioDecoder.createDefualtDecoder(audioEntry.fileUrl);
                try {
                    audioEntry.fileUrl = downloadFile;
                    decoder.setOnAudioDecoderListener(new AudioDecoder.OnAudioDecoderListener() {
                        @Override
                        public void onDecode(byte[] audio, double progress) throws IOException {
                            publishProgress(progress);
                        }
                    });
                    decoder.decodeToFile(downloadFile);
                    return true;
                } catch (IOException e) {
                    // An IOException falls through to the final return false.
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Double... progress) {
            super.onProgressUpdate(progress);
            // Maps the fraction onto the dialog's 0 to 100 scale, so 0.51 becomes 51.
            audioProgressDialog.setProgress((int) (progress[0] * 100));
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                addAudioToSelection(audioEntry);
            }
            // The dialog closes on both success and failure.
            audioProgressDialog.cancel();
        }


        /**
         * Keeps one track: an entry that is new by AudioEntry's equals and hashCode replaces the
         * set, while a repeated pick changes nothing. If the session already has a recording,
         * muxing starts at once.
         */
        private void addAudioToSelection(AudioEntry audioEntry) {
            if (!selectedAudioEntries.contains(audioEntry)) {
                selectedAudioEntries.clear();
                selectedAudioEntries.add(audioEntry);
                videoRecorder.setHasBackgroundAudio(true);
                session.setAudioFile(new File(audioEntry.fileUrl));
                session.setMuxed(false);
                if (session != null && session.getFileToUpload() != null) {
                    new MuxTask().execute();
                }
            }
        }
    }


    class MuxTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return muxVideo(params);
        }

        @Override
        protected void onPostExecute(Boolean rs) {
            super.onPostExecute(rs);
            mixProgressDialog.cancel();
            Toast.makeText(getActivity(), getString(R.string.mix_video_success), Toast.LENGTH_SHORT).show();
            // The session points at the muxed file, marks it as muxed and opens it in the player,
            // as in the no-music case.
            session.setFileToUpload(new File(currentVideoPath));
            session.setMuxed(true);
            if (session != null && session.getFileToUpload() != null) {
                startActivityForResult(new Intent(getActivity(), VidmaniVideoPlayerActivity.class)
                        .putExtra("path", session.getFileToUpload().getAbsolutePath())
                        .putExtra("isShow", true), 234);
            } else {
                Toast.makeText(getActivity(), "Video file not found.", Toast.LENGTH_LONG).show();
            }
        }


        protected Boolean muxVideo(Void... params) {
            // Each mux writes a new file named with the current time in milliseconds;
            // currentVideoPath is set here on the background thread and read later in
            // onPostExecute.
            currentVideoPath = VidmaniAppApplication.RECORD_VIDEO_PATH + "/vidmani_video_" + System.currentTimeMillis() + ".mp4";
            VideoMuxer muxer = VideoMuxer.createVideoMuxer(currentVideoPath, videoRecorder.isFrontCamera());
            // Mixes the session's audio file into the temp recording, with mixWithOriginalAudio as
            // the third argument.
            muxer.mixRawAudio(new File(tempVideoPath), session.getAudioFile(), mixWithOriginalAudio);
            return true;
        }
    }

    /**
     * Prepares the shared MediaPlayer off the UI thread and starts it on the UI thread, drawing on
     * the camera preview surface.
     */
    class PreviewPlayTask extends AsyncTask<Void, Void, Boolean> {

        private SurfaceView surfaceView;
        private String videoPath;

        PreviewPlayTask(SurfaceView surfaceView, String videoPath) {
            this.surfaceView = surfaceView;
            this.videoPath = videoPath;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return prepareAndStart(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                mediaPlayer.start();
            }
        }


        protected Boolean prepareAndStart(Void... params) {
            try {
                // One player is reused across previews: it is created once, then reset before each
                // new source.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else {
                    mediaPlayer.reset();
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(surfaceView.getHolder());
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.prepare();
            } catch (Exception e) {
                // On any failure the player is released and set to null, so the next preview
                // creates a new one and start is skipped.
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                return false;
            }
            return true;
        }
    }


}
