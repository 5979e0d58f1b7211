/*
 * Lists the device's videos from MediaStore in a three-column grid and lets the user pick one to
 * pass on for categorising. onCreateView inflates the layout and calls setupRecyclerView, which
 * fills fileItems from queryVideos before attaching VideoAdapter. The adapter reads fileItems by
 * position for both thumbnails and clicks. Tapping an item stores the file in the Session
 * singleton, opens SelectCategoryActivity with the path and finishes the host activity.
 */
package com.ci.vidmani.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.activity.SelectCategoryActivity;
import com.ci.vidmani.camera.commons.models.Session;
import com.ci.vidmani.databinding.FragmentVideoGalleryBinding;
import com.ci.vidmani.databinding.VideoListItemBinding;
import com.ci.vidmani.modal.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoGalleryFragment extends Fragment {


   FragmentVideoGalleryBinding binding;

   /**
    * Backing list for VideoAdapter. setupRecyclerView appends to it, and onBindViewHolder and
    * getItemCount read it by position.
    */
   List<FileItem> fileItems = new ArrayList<>();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_gallery, container, false);
      setupRecyclerView();
      return binding.getRoot();
   }

   private void setupRecyclerView() {
      binding.rvVideo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
      // The query runs on the calling thread before the adapter is set, so the adapter sees the
      // complete list at its first layout.
      fileItems.addAll(queryVideos(getActivity()));
      binding.rvVideo.setAdapter(new VideoAdapter());

   }

   /**
    * Reads every external video row into a FileItem, newest DATE_TAKEN first. It returns an empty
    * list when the resolver gives no cursor.
    */
   private List<FileItem> queryVideos(Context context) {

      Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
      String[] projections = {
              MediaStore.Video.Media.TITLE,
              MediaStore.Video.Media.DISPLAY_NAME,
              MediaStore.Video.Media.DATA,
              MediaStore.Video.Media.SIZE,
              MediaStore.Video.Media.DURATION,
              MediaStore.Video.Media.RESOLUTION,
              MediaStore.Video.Media.WIDTH,
              MediaStore.Video.Media.HEIGHT,
      };

      String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";

      ContentResolver contentResolver = context.getContentResolver();

      // With no selection or selection arguments, every row of the collection is returned.
      Cursor cursor = contentResolver.query(collection, projections, null, null, sortOrder);
      List<FileItem> videoList = new ArrayList<>();

      if (cursor != null) {
         while (cursor.moveToNext()) {

            FileItem fileModel = new FileItem();

            // Columns are read by index, so the indexes must match the projection order: 0 title,
            // 1 display name, 2 data path, and so on. Reordering the projection shifts every
            // value.
            fileModel.setFileTitle(cursor.getString(0));

            fileModel.setFileName(cursor.getString(1));

            fileModel.setFilePath(cursor.getString(2));

            long size = cursor.getLong(3);
            // SIZE is in bytes, so multiplying by 0.000001 gives decimal megabytes. For example,
            // 5,000,000 bytes becomes 5.0.
            float sizeInMb = (float) (size * 0.000001);
            fileModel.setFileSize(sizeInMb);

            long duration = cursor.getLong(4);
            float durationInMinute = (float) (duration * 1.6666666666667e-05);
            fileModel.setFileDuration(cursor.getFloat(4));

            fileModel.setFileResolusion(cursor.getString(5));

            fileModel.setFileWidth(cursor.getInt(6));

            fileModel.setFileHeight(cursor.getInt(7));

            videoList.add(fileModel);

         }
         // Closed once every row has been copied, because the returned list no longer depends on
         // the cursor.
         cursor.close();
      }
      return videoList;
   }

   class VideoAdapter extends RecyclerView.Adapter {

      private VideoAdapter() {
      }

      class VideoViewHolder extends RecyclerView.ViewHolder {
         VideoListItemBinding binding;

         public VideoViewHolder(View itemView) {
            super(itemView);
            // bind needs video_list_item to be a data binding layout; the resulting binding
            // exposes ivThumb.
            binding = DataBindingUtil.bind(itemView);
         }
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false);
         return new VideoViewHolder(view);
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         VideoViewHolder viewHolder = (VideoViewHolder) holder;


         // Glide decodes a frame of the video file as the thumbnail, falls back to the app icon
         // drawable when loading fails, and scales the image to fit the view.
         Glide.with(getActivity())
                 .load(new File( fileItems.get(position).getFilePath()))
                 .apply(new RequestOptions()
                         .frame(8000L)
                         .error(R.drawable.icon_app_thumb)
                         .fitCenter())
                 .into(viewHolder.binding.ivThumb);

         // A picked video is handed on like a recording: it becomes the file to upload.
         final String path = fileItems.get(position).getFilePath();
         viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Session.getInstance().setFileToUpload(new File(path));
               // This is the fragment's own startActivity. The host activity is finished
               // afterwards, which removes it from the back stack.
               startActivity(new Intent(getActivity(), SelectCategoryActivity.class).putExtra("path", path));
               getActivity().finish();
            }
         });

      }

      @Override
      public int getItemCount() {
         return fileItems.size();
      }
   }
}
