/*
 * Shows a camera screen that records a video and passes the finished file on for categorising.
 * onCreateView inflates the layout and calls setupListeners, which starts the camera and wires a
 * reload button that clears the shared Session file and starts the camera again. startCamera puts
 * a new CameraFragment into the activity's container and registers state, controls and text
 * listeners that copy the camera's state onto the bound controls. When a recording finishes, its
 * file is stored in the Session singleton, SelectCategoryActivity is opened with its path, and the
 * host activity is finished.
 */
package com.ci.vidmani.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.SelectCategoryActivity;
import com.ci.vidmani.camera.commons.models.Session;
import com.ci.vidmani.databinding.FragmentVideoCaptureBinding;
import com.github.florent37.camerafragment.CameraFragment;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextAdapter;

import java.io.File;
import java.text.SimpleDateFormat;

public class VideoCaptureFragment extends Fragment {
   /**
    * Set in onCreateView before setupListeners runs, because startCamera and every listener it
    * registers reach the views through this binding.
    */
   FragmentVideoCaptureBinding binding;
   /**
    * Replaced by a new instance on each startCamera call; the click handlers read this field at
    * click time, so after a reload they act on the newest camera.
    */
   CameraFragment cameraFragment;
   /**
    * Process-wide Session singleton. Its file to upload is cleared on reload and set when a
    * recording arrives, and the gallery screen sets the same field when a video is picked.
    */
   private Session session = Session.getInstance();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToParent is false because the fragment manager attaches the returned root view
      // itself.
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_capture, container, false);
      setupListeners();
      return binding.getRoot();
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   private void setupListeners() {
      // The camera is started before the reload button is wired, so the first preview comes up as
      // soon as the view is created.
      startCamera();
      binding.imageViewReload.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The stored file is cleared before restarting, so an earlier recording is not carried
            // into the new capture.
            session.setFileToUpload(null);
            startCamera();
         }
      });

   }

   /**
    * Resolves a content Uri to a file path by reading the DATA column through the activity's
    * managed query and taking the first row. It returns null only when the query gives no cursor.
    * For example, a media Uri with one matching row yields that row's stored path string.
    */
   public String getPath(Uri uri) {
      String[] projection = {MediaStore.Images.Media.DATA};
      Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
      if (cursor != null) {
         int column_index = cursor
                 .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
         cursor.moveToFirst();
         return cursor.getString(column_index);
      } else return null;
   }

   private void startCamera() {
      try {
         // Everything below runs only when camera permission is already granted. Without it the
         // method neither builds a camera nor asks for permission, and the container stays empty.
         if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            // A fresh CameraFragment is built on every call, so a reload starts from these builder
            // values rather than from the previous camera's state.
            cameraFragment = CameraFragment.newInstance(new Configuration.Builder()
                    .setCamera(7)
                    .setMediaAction(100)
                    .setMediaQuality(15)
                    .setVideoDuration(16000)
                    .build());


            // This uses the activity's fragment manager, so R.id.frame_container must exist in the
            // activity's layout. replace drops any camera fragment added by an earlier call.
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, cameraFragment)
                    .commit();


            //Set states listener (camera do something, call this listener)
            cameraFragment.setStateListener(new CameraFragmentStateAdapter() {
               @Override
               public void onCurrentCameraBack() {
                  binding.frontBackCameraSwitcher.displayBackCamera();
               }

               @Override
               public void onCurrentCameraFront() {
                  binding.frontBackCameraSwitcher.displayFrontCamera();
               }

               @Override
               public void onFlashAuto() {
                  binding.flashSwitchView.displayFlashAuto();
               }

               @Override
               public void onFlashOn() {
                  binding.flashSwitchView.displayFlashOn();
               }

               @Override
               public void onFlashOff() {
                  binding.flashSwitchView.displayFlashOff();
               }

               @Override
               public void onCameraSetupForPhoto() {
                  binding.photoVideoCameraSwitcher.displayActionWillSwitchVideo();
                  binding.recordButton.displayPhotoState();
                  binding.flashSwitchView.setVisibility(View.VISIBLE);
               }

               @Override
               public void onCameraSetupForVideo() {
                  binding.photoVideoCameraSwitcher.displayActionWillSwitchPhoto();
                  binding.recordButton.displayVideoRecordStateReady();
                  binding.flashSwitchView.setVisibility(View.VISIBLE);
               }

               @Override
               public void shouldRotateControls(int degrees) {

                  // Only the switchers, flash toggle and the two recording readouts are rotated;
                  // the record button and settings view keep their layout orientation.
                  ViewCompat.setRotation(binding.frontBackCameraSwitcher, degrees);
                  ViewCompat.setRotation(binding.photoVideoCameraSwitcher, degrees);
                  ViewCompat.setRotation(binding.flashSwitchView, degrees);
                  ViewCompat.setRotation(binding.recordDurationText, degrees);
                  ViewCompat.setRotation(binding.recordSizeMbText, degrees);
               }

               @Override
               public void onStartVideoRecord(File outputFile) {
                  // Only logs the output file; the recorded file is handled later, in the record
                  // button's onVideoRecorded callback.
                  Log.d("TestData", "Data : " + outputFile);

               }

               @Override
               public void onRecordStateVideoReadyForRecord() {
                  binding.recordButton.displayVideoRecordStateReady();
               }

               @Override
               public void onRecordStateVideoInProgress() {
                  binding.recordButton.displayVideoRecordStateInProgress();
               }

               @Override
               public void onRecordStatePhoto() {
                  binding.recordButton.displayPhotoState();
               }

               @Override
               public void onStopVideoRecord() {
                  // When recording stops, the size readout and the settings view are hidden.
                  binding.recordSizeMbText.setVisibility(View.GONE);
                  binding.settingsView.setVisibility(View.GONE);
               }
            });

            //Control states listener (enable,disable controls)
            cameraFragment.setControlsListener(new CameraFragmentControlsAdapter() {
               @Override
               public void lockControls() {
                  binding.frontBackCameraSwitcher.setEnabled(false);
                  // The record button stays enabled while the other controls are disabled, so it
                  // can still take taps while the controls are locked.
                  binding.recordButton.setEnabled(true);
                  binding.settingsView.setEnabled(false);
                  binding.flashSwitchView.setEnabled(false);
               }

               @Override
               public void unLockControls() {
                  binding.frontBackCameraSwitcher.setEnabled(true);
                  binding.recordButton.setEnabled(true);
                  binding.settingsView.setEnabled(true);
                  binding.flashSwitchView.setEnabled(true);
               }

               @Override
               public void allowCameraSwitching(boolean allow) {
                  binding.frontBackCameraSwitcher.setVisibility(allow ? View.VISIBLE : View.GONE);
               }

               @Override
               public void allowRecord(boolean allow) {
                  binding.recordButton.setEnabled(true);
               }

               @Override
               public void setMediaActionSwitchVisible(boolean visible) {
                  binding.frontBackCameraSwitcher.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
               }
            });

            //Video recording text listener; the duration text is read as minutes:seconds
            cameraFragment.setTextListener(new CameraFragmentVideoRecordTextAdapter() {

               @Override
               public void setRecordSizeText(long size, String text) {
                  Log.d("TestData", "Data : setRecordSizeText : " + size + " : " + text);

                  // The text is shown as the library formats it; the raw size is only logged.
                  binding.recordSizeMbText.setText(text);
               }

               @Override
               public void setRecordSizeTextVisible(boolean visible) {
                  binding.recordSizeMbText.setVisibility(visible ? View.VISIBLE : View.GONE);
               }

               @Override
               public void setRecordDurationText(String text) {
                  binding.recordDurationText.setText(text);

                  // An empty string skips the check. Otherwise the text is split on ':' into
                  // minutes and seconds. For example, "01:05" gives 1*60+5 = 65 and nothing
                  // happens, while "00:00" gives 0 and triggers the block below.
                  if (!text.isEmpty()) {
                     String min = text.split(":")[0];
                     String sec = text.split(":")[1];
                     int minutes = Integer.parseInt(min);
                     int seconds = Integer.parseInt(sec);
                     int totalSecs = minutes * 60 + seconds;

                     // At zero, the record button is shown and clicked from code, which runs its
                     // click handler and calls takePhotoOrCaptureVideo again. The button is then
                     // disabled so no further tap repeats this. Reload is made visible last
                     // because the click handler has just hidden it.
                     if (totalSecs == 0) {
                        binding.recordButton.setVisibility(View.VISIBLE);
                        binding.recordButton.performClick();
                        binding.recordButton.setEnabled(false);
                        binding.imageViewReload.setVisibility(View.VISIBLE);
                     }
                  }
               }

               @Override
               public void setRecordDurationTextVisible(boolean visible) {
                  binding.recordDurationText.setVisibility(visible ? View.VISIBLE : View.GONE);
               }
            });

            //Hide the photo/video switch by default
            binding.photoVideoCameraSwitcher.setVisibility(View.GONE);
            // Starts the controls in the video-ready state: the record button shows ready, flash
            // stays visible and settings stay hidden until the camera reports otherwise.
            binding.photoVideoCameraSwitcher.displayActionWillSwitchPhoto();
            binding.settingsView.setVisibility(View.GONE);
            binding.recordButton.displayVideoRecordStateReady();
            binding.flashSwitchView.setVisibility(View.VISIBLE);

            binding.flashSwitchView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  cameraFragment.toggleFlashMode();
               }
            });

            binding.frontBackCameraSwitcher.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  cameraFragment.switchCameraTypeFrontBack();
               }
            });

            binding.recordButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  SimpleDateFormat sd = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                  // Reload is hidden while a capture runs. It comes back in onVideoRecorded or
                  // when the duration text reaches zero.
                  binding.imageViewReload.setVisibility(View.GONE);
                  // The last two arguments are the output directory and a file name made unique by
                  // the current time in milliseconds.
                  cameraFragment.takePhotoOrCaptureVideo(new CameraFragmentResultAdapter() {
                                                            @Override
                                                            public void onVideoRecorded(String filePath) {

                                                               binding.imageViewReload.setVisibility(View.VISIBLE);
                                                               // The file is stored in the Session before the
                                                               // Intent is built, and its absolute path is what the
                                                               // next screen receives under the "path" extra.
                                                               session.setFileToUpload(new File(filePath));
                                                               if (session != null && session.getFileToUpload() != null) {
                                                                  // The cast requires the host activity to be a
                                                                  // CameraSelectionActivity; any other host throws
                                                                  // ClassCastException after the new activity has
                                                                  // already been started.
                                                                  getActivity().startActivity(new Intent(getActivity(), SelectCategoryActivity.class).putExtra("path", session.getFileToUpload().getAbsolutePath()));
                                                                  ((CameraSelectionActivity) getActivity()).finish();
                                                               } else {
                                                                  Toast.makeText(getActivity(), "Video file not found.", Toast.LENGTH_LONG).show();
                                                               }
                                                            }

                                                            @Override
                                                            public void onPhotoTaken(byte[] bytes, String filePath) {
                                                            }
                                                         },
                           "/storage/self/primary",
                           "photo" + System.currentTimeMillis());


               }
            });

            binding.settingsView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  cameraFragment.openSettingDialog();
               }
            });

            binding.photoVideoCameraSwitcher.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
               }
            });

         }
      } catch (Exception e) {
         // Any exception while building or wiring the camera is printed and swallowed, so the
         // screen stays up without a working preview.
         e.printStackTrace();
      }
   }
}
