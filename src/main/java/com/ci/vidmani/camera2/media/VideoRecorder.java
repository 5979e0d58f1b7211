/*
 * Drives the android.hardware.Camera API to show a live preview on a SurfaceView and record it
 * with MediaRecorder to an MPEG-4 file at a fixed path. Callers run startPreview first, which
 * opens and configures the camera and sets the video size, then startRecord, which does nothing
 * unless preview is up and no recording is under way. Recording is prepared and started on an
 * AsyncTask worker, which can first meet other threads at a CyclicBarrier when background audio is
 * flagged. Results go to OnVideoRecordListener, and release tears down recorder and camera and
 * clears the state flags.
 */
package com.ci.vidmani.camera2.media;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

public class VideoRecorder
{
    /**
     * onError gets code 0 when the recorder could not be prepared; onStarted fires only after
     * MediaRecorder.start has returned without throwing.
     */
    public interface OnVideoRecordListener
    {
        void onError(int code, String message);
        void onStarted();
    }

    /**
     * These flags are volatile because the AsyncTask worker reads them, and through release()
     * writes them, off the calling thread.
     */
    private volatile boolean recording = false;
    private volatile boolean hasBackgroundAudio = false;

    /**
     * The camera's facing follows this flag only when startPreview next reopens the camera, but
     * prepareVideoRecorder reads it again for the orientation hint.
     */
    private volatile boolean frontCamera = false;
    private volatile boolean flashOn = false;

    private Activity mActivity;
    private String outputPath;

    private MediaRecorder mediaRecorder;
    /**
     * May be null, in which case the record task starts the recorder without waiting.
     */
    private CyclicBarrier recordBarrier;
    private Camera camera;
    private SurfaceView preview;
    private OnVideoRecordListener listener;

    private boolean previewing;
    /**
     * Set by configureCamera and read by prepareVideoRecorder as the encoded frame size, so a
     * preview must have been configured before recording.
     */
    private int videoWidth;
    private int mVideoHeight;

    public VideoRecorder(Activity activity, SurfaceView preview, String outputPath, CyclicBarrier recordBarrier)
    {
       this.mActivity = activity;
       this.preview = preview;
       this.outputPath = outputPath;
       this.recordBarrier = recordBarrier;
    }

    public boolean isHasBackgroundAudio()
    {
        return hasBackgroundAudio;
    }

    /**
     * Read by the record task just before starting, and decides whether it waits at the barrier.
     */
    public void setHasBackgroundAudio(boolean hasBackgroundAudio)
    {
        this.hasBackgroundAudio = hasBackgroundAudio;
    }

    public boolean isFrontCamera()
    {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera)
    {
        this.frontCamera = frontCamera;
    }

    public boolean isFlashOn()
    {
        return flashOn;
    }

    /**
     * Only records the flag; it does not change the camera's flash mode, and turnOnFlash does
     * nothing while it is true.
     */
    public void setFlashOn(boolean flashOn)
    {
        this.flashOn = flashOn;
    }

    public void setOnVideoRecordListener(OnVideoRecordListener l)
    {
        listener = l;
    }

    public void startPreview()
    {
        try
        {
            configureCamera();
            // previewing is cleared by a later release(), and when the camera can't be opened or
            // configured.
            camera.startPreview();
            previewing = true;
        }
        catch(IOException | RuntimeException e)
        {
            e.printStackTrace();
            previewing = false;
        }
    }

    public boolean hasFlashSupport()
    {
        PackageManager pm = mActivity.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void startRecord()
    {
        // Setting recording before the task is launched makes a second call during preparation
        // return without starting another task.
        if(previewing && !recording)
        {
            recording = true;
            new RecordStartTask().execute();
        }
    }

    private void configureCamera() throws IOException
    {
        // A camera left from an earlier preview is stopped and released so the new one can be
        // opened.
        if(camera != null)
        {
            camera.unlock();
            camera.stopPreview();
            camera.release();
        }

        if(frontCamera)
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        else
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);

        // orientation info is taken from the same camera id that was opened
        if(frontCamera)
            setCameraDisplayOrientation(mActivity, Camera.CameraInfo.CAMERA_FACING_FRONT, camera);
        else
            setCameraDisplayOrientation(mActivity, Camera.CameraInfo.CAMERA_FACING_BACK, camera);

        int previewWidth = preview.getWidth();
        int previewHeight = preview.getHeight();

        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

        // Preview and recorded video both use a fixed 640x480 size, copied into the fields below.
        parameters.setPreviewSize(640, 480);

        // Output rotation is 270 degrees for the front camera and 90 for the back, the same values
        // used as orientation hints when recording.
        if(frontCamera)
            parameters.setRotation(270);
        else
            parameters.setRotation(90);

        camera.setParameters(parameters);

        videoWidth = 640;
        mVideoHeight = 480;

        // The holder must be attached here, before startPreview calls camera.startPreview, or the
        // preview has no surface to draw on.
        camera.setPreviewDisplay(preview.getHolder());
    }

    private void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch(rotation)
        {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Example: a front camera with orientation 270 and display rotation 90 gives (270+90)%360
        // = 0, then (360-0)%360 = 0; a back camera with orientation 90 and rotation 0 gives
        // (90-0+360)%360 = 90.
        int result;
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        }
        else
        {
            result = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(result);
    }

    private boolean prepareVideoRecorder()
    {
        mediaRecorder = new MediaRecorder();

        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener()
        {
            @Override
            public void onError(MediaRecorder mr, int what, int extra)
            {
                // The listener receives code 1 with the recorder's what and extra values.
                Toast.makeText(mActivity, "Recording failed", Toast.LENGTH_SHORT).show();
                if(listener != null )
                    listener.onError(1, "MediaRecorder error : " + what + ", " + extra);
            }
        });

        boolean rst = true;

        // The camera is unlocked so MediaRecorder can take it over in setCamera.
        camera.unlock();

        mediaRecorder.setCamera(camera);

        if(frontCamera)
            mediaRecorder.setOrientationHint(270);
        else
            mediaRecorder.setOrientationHint(90);

        // MediaRecorder requires this order: sources, then output format, then encoders and video
        // settings, then output file, then prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioChannels(2);
        mediaRecorder.setAudioSamplingRate(44100);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(videoWidth, mVideoHeight);
        mediaRecorder.setVideoFrameRate(25);
        // 8,000,000 bits per second, at 25 frames per second.
        mediaRecorder.setVideoEncodingBitRate(8000000);

        mediaRecorder.setOutputFile(outputPath);

        try
        {
            mediaRecorder.prepare();
        }
        catch(IllegalStateException | IOException e)
        {
            // release frees the camera as well, so startPreview must run again before another
            // recording.
            release();
            rst = false;
        }

        return rst;
    }

    /**
     * Each resource is null-checked, so a second call, as the failed-prepare path makes, only
     * clears the flags again.
     */
    public void release()
    {
        if(mediaRecorder != null)
        {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if(camera != null)
        {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        // a released camera has its torch off
        flashOn = false;
        recording = false;
        previewing = false;
    }

    public void turnOnFlash()
    {
        if(!flashOn && camera != null)
        {
            Camera.Parameters parms = camera.getParameters();
            // Torch mode lights the flash continuously; preview is restarted after applying the
            // parameters.
            parms.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            camera.setParameters(parms);
            camera.startPreview();

            flashOn = true;
        }
    }

    public void turnOffFlash()
    {
        if(flashOn && camera != null)
        {
            Camera.Parameters parms = camera.getParameters();
            parms.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            camera.setParameters(parms);
            // Preview is stopped and restarted around the flag change so the new flash mode takes
            // effect.
            camera.stopPreview();

            flashOn = false;

            camera.startPreview();
        }
    }

    /**
     * doInBackground runs prepare and start on a worker thread; onPostExecute reports success back
     * on the UI thread.
     */
    class RecordStartTask extends AsyncTask <Void, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(Void... params)
        {
            return recordInBackground(params);
        }

        protected Boolean recordInBackground(Void... params)
        {
            Boolean rst;

            if(prepareVideoRecorder())
            {
                try
                {
                    // With a barrier but no background audio the recorder starts at once; any
                    // exception, including a broken barrier, yields false.
                    if(recordBarrier != null)
                    {
                        try
                        {
                            // wait for the background audio to be ready before starting
                            if(hasBackgroundAudio)
                                recordBarrier.await();

                            mediaRecorder.start();

                            rst = true;
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            rst = false;
                        }
                    }
                    else
                    {
                        mediaRecorder.start();
                        rst = true;
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    rst = false;
                }
            }
            else
            {
                // Clearing recording and releasing lets startRecord be tried again after a new
                // startPreview.
                recording = false;
                release();

                // This call is made on the worker thread, so a listener that updates views must
                // post to the UI thread.
                if(listener != null)
                    listener.onError(0, "VideoRecorder not prepared.");

                rst = false;
            }

            return rst;
        }


        @Override
        protected void onPostExecute(final Boolean success)
        {
            // A false result is not reported here; only success notifies the listener.
            if(success)
            {
                if(listener != null)
                    listener.onStarted();
            }
        }
    }
}
