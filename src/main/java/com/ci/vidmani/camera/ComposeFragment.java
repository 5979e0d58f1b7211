/*
 * Records camera video, optionally while user-chosen background tracks play, then muxes the
 * recording with the played audio into a final MP4 that can be previewed on the same surface. The
 * record button drives recordState: 0 idle, 1 starting, 2 recording, 3 finishing. When tracks are
 * selected, recorder and player are coordinated through one shared two-party CyclicBarrier, and
 * the player reports its output file through onPlayStop or onPlayComplete into tempMixFile. Tracks
 * picked in MusicActivity come back through onActivityResult and are converted on a background
 * task before joining selectedAudios.
 */
package com.ci.vidmani.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.VidmaniAppApplication;
import com.ci.vidmani.activity.MusicActivity;
import com.ci.vidmani.camera2.entry.AudioEntry;
import com.ci.vidmani.camera2.media.AudioDecoder;
import com.ci.vidmani.camera2.media.MultiRawAudioPlayer;
import com.ci.vidmani.camera2.media.VideoMuxer;
import com.ci.vidmani.camera2.media.VideoRecorder;
import com.ci.vidmani.camera2.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CyclicBarrier;

public class ComposeFragment extends Fragment implements View.OnClickListener
        , MultiRawAudioPlayer.OnRawAudioPlayListener {

    /**
     * Argument key read in bindViews; its value is passed to mixRawAudio as includeVideoAudio when
     * mixing.
     */
    public static final String EX_INCLUDE_VIDEO_AUDIO = "include-video-audio";

    /**
     * The recorder writes here; it becomes outputPath when no track is selected, and it is the
     * video input when mixing.
     */
    private static final String tempRecordVideoPath = VidmaniAppApplication.TEMP_VIDEO_PATH + "/temp_record_video";
    /**
     * Fixed name, so every mix overwrites the previous result.
     */
    private static final String finalMixVideoPath = VidmaniAppApplication.RECORD_VIDEO_PATH + "/final_mix_video.mp4";

    // 0 idle, 1 starting, 2 recording, 3 finishing
    private int recordState;
    /**
     * Built in bindViews with the shared barrier, released in onPause, on stop and on re-record,
     * and its preview is restarted in onResume.
     */
    private VideoRecorder videoRecorder;

    private SurfaceView svVideoPreview;
    private Button recordButton, addMusicButton, previewButton, reRecordButton;
    private LinearLayout musicContainer;
    private boolean includeVideoAudio = false;

    // progress
    private ProgressDialog progressDialog;
    /**
     * Spinner shown while a recording finishes or mixes; progressDialog instead shows conversion
     * progress from 0 to 100.
     */
    private ProgressDialog waitDialog;

    // preview
    private MediaPlayer mediaPlayer;
    /**
     * Target of playPreview; it stays null until the first recording finishes, so preview does
     * nothing before then.
     */
    private String outputPath;

    // audio player
    private MultiRawAudioPlayer audioPlayer;
    /**
     * Each entry's fileUrl already points at its converted file, because AudioConvertTask rewrites
     * it before the entry is added.
     */
    private Set<AudioEntry> selectedAudios = new HashSet<>();
    /**
     * Shared by the recorder and the audio player, hence two parties.
     */
    private CyclicBarrier recordBarrier = new CyclicBarrier(2);
    /**
     * Written by the player callbacks and read by MixVideoTask as the audio file to mix.
     */
    private String tempMixFile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compose, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        svVideoPreview = view.findViewById(R.id.sv_video_preview);

        recordButton = view.findViewById(R.id.btn_record);
        recordButton.setOnClickListener(this);

        addMusicButton = view.findViewById(R.id.btn_add_music);
        addMusicButton.setOnClickListener(this);

        musicContainer = view.findViewById(R.id.container_musics);

        previewButton = view.findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);

        reRecordButton = view.findViewById(R.id.btn_re_record);
        reRecordButton.setOnClickListener(this);

        videoRecorder = new VideoRecorder(getActivity(), svVideoPreview
                , tempRecordVideoPath, recordBarrier);
        recordState = 0;

        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle.
        includeVideoAudio = getArguments().getBoolean(EX_INCLUDE_VIDEO_AUDIO, false);

        ViewGroup.LayoutParams lp = svVideoPreview.getLayoutParams();
        // The preview surface height is forced to a fixed 1440 pixels.
        lp.height = 1440;
        svVideoPreview.setLayoutParams(lp);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Max 100 matches updateProgress, which scales a 0..1 fraction by 100.
        progressDialog.setMax(100);

        waitDialog = new ProgressDialog(getActivity());
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record:
                toggleRecording();
                break;

            case R.id.btn_preview:
                playPreview();
                break;

            case R.id.btn_re_record:
                performRedoRecord();
                break;

            case R.id.btn_add_music:
                onAddMusicClicked();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the recorder whenever the fragment leaves the foreground; onResume starts the
        // preview again.
        videoRecorder.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting on the surface view runs startPreview on the UI thread 100 ms after resume.
        svVideoPreview.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoRecorder.startPreview();
            }
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopMusicPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 1 trigger a conversion.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            progressDialog.show();
            // The result intent must carry the chosen AudioEntry as a Serializable extra under
            // "audio".
            AudioEntry audio = (AudioEntry) data.getSerializableExtra("audio");
            new AudioConvertTask(audio).execute();
        }
    }

    private void toggleRecording() {
        // Only states 0 and 2 react, so taps during 1 (before onStarted) or 3 (finishing) are
        // ignored.
        if (recordState == 0) {
            recordState = 1;
            videoRecorder.setOnVideoRecordListener(new VideoRecorder.OnVideoRecordListener() {
                @Override
                public void onStarted() {
                    recordState = 2;
                    recordButton.setText("Record completed");
                }

                @Override
                public void onError(int code, String error) {

                }
            });
            // When a track plays, onPlayStart also calls startRecord once the player begins.
            videoRecorder.startRecord();
            startMusicPlayback();
        } else if (recordState == 2) {
            // State 3 persists until performRedoRecord sets 0, so a new recording needs the
            // re-record button first.
            recordState = 3;
            waitDialog.setMessage("Please wait...");
            waitDialog.show();
            videoRecorder.release();
            // Resetting lets the next recording use the barrier afresh; any party still waiting
            // gets a BrokenBarrierException.
            recordBarrier.reset();
            stopMusicPlayback();
            // The mix reads tempMixFile, which the player sets in its stop callback, and runs 500
            // ms after the stop request.
            recordButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasSelectedAudio()) {
                        new MixVideoTask().execute();
                    } else {
                        // Without tracks there is nothing to mix, so the raw recording becomes the
                        // preview target.
                        outputPath = tempRecordVideoPath;
                        waitDialog.cancel();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onPlayStart() {
        videoRecorder.startRecord();
    }

    @Override
    public void onPlayStop(String filePath) {
        // Whichever of the stop or complete callbacks fires last decides the file that gets mixed.
        tempMixFile = filePath;
    }

    @Override
    public void onPlayComplete(String filePath) {
        tempMixFile = filePath;
    }

    /**
     * Muxes the recorded video with the player's audio file on a background thread. It always
     * returns true, and then closes the spinner and shows a success toast on the UI thread.
     */
    class MixVideoTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return mixAudio(params);
        }

        protected Boolean mixAudio(Void... params) {
            // outputPath is switched to the mixed file at the start of the background work.
            outputPath = finalMixVideoPath;
            VideoMuxer videoMuxer = VideoMuxer.createVideoMuxer(outputPath
                    , videoRecorder.isFrontCamera());
            videoMuxer.mixRawAudio(new File(tempRecordVideoPath), new File(tempMixFile)
                    , includeVideoAudio);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            waitDialog.cancel();
            Toast.makeText(getActivity(), getString(R.string.mix_video_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts one chosen track into a file under TEMP_AUDIO_PATH named by the MD5 of its source
     * fileUrl, so an already converted source is reused. Progress is published as a 0..1 fraction.
     */
    class AudioConvertTask extends AsyncTask<Void, Double, Boolean> {

        AudioEntry entry;

        AudioConvertTask(AudioEntry entry) {
            this.entry = entry;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return convertAudio(params);
        }

        @Override
        protected void onProgressUpdate(Double... values) {
            updateProgress(values);
        }

        protected Boolean convertAudio(Void... params) {
            String mp3Path = VidmaniAppApplication.TEMP_AUDIO_PATH + "/" + MD5Util.getMD5Str(entry.fileUrl);
            File targetFile = new File(mp3Path);
            // Cache hit: progress jumps to 100% and no conversion runs.
            if (targetFile.exists()) {
                publishProgress(1D);
                // Rewriting fileUrl makes the stored entry refer to the converted file rather than
                // the source.
                entry.fileUrl = mp3Path;
                return true;
            }
            // WAV input is copied minus its 44-byte header instead of being decoded.
            if (entry.mime.contains("x-wav")) {
                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    File sourceFile = new File(entry.fileUrl);
                    long fileSize = sourceFile.length();
                    fis = new FileInputStream(sourceFile);
                    fos = new FileOutputStream(targetFile);
                    // skip the 44-byte header
                    double offset = 44;
                    fis.read(new byte[(int) offset]);
                    byte[] buf = new byte[1024];
                    int len = -1;
                    while ((len = fis.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        offset += len;
                        // Example: for a 10,044-byte file, after the first 1024-byte chunk offset
                        // is 1068, so 1068/10044 ≈ 0.106, shown as 10%.
                        publishProgress((offset / fileSize));
                    }
                    // Guarantees a final 100% even when the last chunk's fraction falls short of
                    // 1.
                    publishProgress(1D);
                    entry.fileUrl = mp3Path;
                    return true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    try {
                        if (fis != null) fis.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Non-WAV input is decoded by AudioDecoder, which reports its own progress
                // fraction through the listener.
                AudioDecoder audioDecoder = AudioDecoder.createDefualtDecoder(entry.fileUrl);
                try {
                    // fileUrl changes before decoding, so after a failed decode the entry points
                    // at the target path, but it is not added because false is returned.
                    entry.fileUrl = mp3Path;
                    audioDecoder.setOnAudioDecoderListener(new AudioDecoder.OnAudioDecoderListener() {
                        @Override
                        public void onDecode(byte[] decodedBytes, double decodedProgress) throws IOException {
                            publishProgress(decodedProgress);
                        }
                    });
                    audioDecoder.decodeToFile(mp3Path);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only when decoding throws.
            return false;
        }

        protected void updateProgress(Double... values) {
            super.onProgressUpdate(values);
            // Example: a value of 0.5 sets the bar to 50.
            progressDialog.setProgress((int) (100 * values[0]));
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                // The entry joins selectedAudios only on success; the dialog closes either way.
                addSelectedEntry(entry);
            }
            progressDialog.cancel();
        }

        private void addSelectedEntry(AudioEntry entry) {
            if (!selectedAudios.contains(entry)) {
                selectedAudios.add(entry);
            }
        }
    }

    private void onAddMusicClicked() {
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(new Intent(getActivity(), MusicActivity.class), 1);
    }

    /**
     * Returns to idle so the next tap records again; selected tracks and outputPath are kept.
     */
    private void performRedoRecord() {
        recordState = 0;
        recordButton.setText("Recording...");
        videoRecorder.release();
        videoRecorder.startPreview();
    }

    private void playPreview() {
        if (svVideoPreview != null && outputPath != null) {
            new PreviewTask(svVideoPreview, outputPath).execute();
        }
    }

    /**
     * Prepares the shared mediaPlayer on a background thread and starts it on the UI thread if
     * prepare succeeded.
     */
    class PreviewTask extends AsyncTask<Void, Void, Boolean> {

        private SurfaceView surface;
        private String dataPath;

        PreviewTask(SurfaceView surface, String dataPath) {
            this.surface = surface;
            this.dataPath = dataPath;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return preparePlayer(params);
        }

        protected Boolean preparePlayer(Void... params) {
            boolean isPrepared = true;
            try {
                // One player is reused across previews; reset returns it to the idle state so a
                // new data source can be set.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else {
                    mediaPlayer.reset();
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(surface.getHolder());
                mediaPlayer.setDataSource(dataPath);
                mediaPlayer.prepare();
            } catch (Exception e) {
                // On any failure the player is released and cleared, so the next preview builds a
                // fresh one.
                isPrepared = false;
                e.printStackTrace();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            return isPrepared;
        }

        @Override
        protected void onPostExecute(Boolean prepared) {
            super.onPostExecute(prepared);
            if (prepared) {
                mediaPlayer.start();
            }
        }
    }

    private void startMusicPlayback() {
        int size = selectedAudios.size();
        // The recorder waits for the player on the barrier only when a track plays.
        videoRecorder.setHasBackgroundAudio(size > 0);
        if (size > 0) {
            // A new player is built for each recording from all selected entries, and it shares
            // the recorder's barrier.
            audioPlayer = new MultiRawAudioPlayer(selectedAudios.toArray(new AudioEntry[size]), recordBarrier);
            audioPlayer.setOnRawAudioPlayListener(this);
            audioPlayer.play();
        }
    }

    private void stopMusicPlayback() {
        if (audioPlayer != null) {
            // Called both when recording finishes and from onStop; the player reference is kept
            // afterwards.
            audioPlayer.stop();
        }
    }

    private boolean hasSelectedAudio() {
        return selectedAudios != null && selectedAudios.size() > 0;
    }
}
