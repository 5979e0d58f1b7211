/*
 * Shows audio items in a RecyclerView, each with a title and a thumbnail, and handles taps by
 * playing a stored copy or downloading it first. Both binding and tapping decide whether a copy is
 * stored the same way: the last path segment of the item's audio URL is appended to
 * VidmaniAppApplication.RECORD_AUDIO_PATH. Binding shows the add-music control only when that file
 * exists. A row tap with no stored file downloads it through Ion, rebinds the row so the control
 * appears, then fires the play listener. Both listeners are set through setters and are called
 * without a null check, so they must be set before rows can be tapped.
 */
package com.ci.vidmani.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.VidmaniAppApplication;
import com.ci.vidmani.databinding.AdapterItemAudioBinding;
import com.ci.vidmani.modal.AudioListItem;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list show here after a notify call.
     */
    private List<AudioListItem.DataBean> audioItems = new ArrayList<>();
    /**
     * The play listener gets row taps once the file is stored; the add listener gets taps on the
     * add-music control. Both are called with a null parent view.
     */
    private AdapterView.OnItemClickListener onPlayAudioListener, onAddAudioListener;

    public AudioAdapter(Context context, List<AudioListItem.DataBean> dataBeanList) {
        this.context = context;
        this.audioItems = dataBeanList;
    }

    /**
     * on item click listener
     *
     * @param onPlayAudioListener on item click listener
     */
    public void setOnPlayAudioListener(AdapterView.OnItemClickListener onPlayAudioListener) {
        this.onPlayAudioListener = onPlayAudioListener;
    }

    /**
     * on item click listener
     *
     * @param onAddAudioListener on item click listener
     */
    public void setOnAddAudioListener(AdapterView.OnItemClickListener onAddAudioListener) {
        this.onAddAudioListener = onAddAudioListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here, because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_audio, parent, false);
        return new AudioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            audioViewHolder.binding.textViewTitle.setText(audioItems.get(position).getTitle());
            String fileUrl = audioItems.get(position).getAudioFile();
            // Example: an audio URL ending in a/b/song.mp3 gives RECORD_AUDIO_PATH/song.mp3; with
            // no slash, lastIndexOf returns -1 and the whole string is used. A null URL throws and
            // is caught below, leaving the thumbnail unloaded.
            String path = VidmaniAppApplication.RECORD_AUDIO_PATH + "/" + fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            File audio = new File(path);
            // Visibility is set in both branches because holders are recycled; a reused row would
            // otherwise keep the previous row's control.
            if (audio.exists()) {
                audioViewHolder.binding.textViewAddMusic.setVisibility(View.VISIBLE);
            } else {
                audioViewHolder.binding.textViewAddMusic.setVisibility(View.GONE);
            }

            Glide.with(context)
                    .load(audioItems.get(position).getImage())
                    .apply(new RequestOptions().centerCrop())
                    .into(audioViewHolder.binding.imageViewThumb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return audioItems.size();
    }

    /**
     * View holder for one audio item
     */
    class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * binding
         */
        AdapterItemAudioBinding binding;

        public AudioViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The root and the add-music control share this listener; onClick tells them apart by
            // comparing the clicked view.
            binding.getRoot().setOnClickListener(this);
            binding.textViewAddMusic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == binding.textViewAddMusic) {
                // Nothing is downloaded on this path, since the control is only visible when the
                // file is already stored.
                onAddAudioListener.onItemClick(null, binding.textViewAddMusic, getAdapterPosition(), getItemId());
            } else {
                // Storage directories are created before the file is checked or written, so the
                // download below has a directory to write into.
                VidmaniAppApplication.getVidmaniAppApplication().createStoreDirs();
                String fileUrl = audioItems.get(getAdapterPosition()).getAudioFile();
                String path = VidmaniAppApplication.RECORD_AUDIO_PATH + "/" + fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                File audio = new File(path);
                if (audio.exists()) {
                    onPlayAudioListener.onItemClick(null, binding.getRoot(), getAdapterPosition(), getItemId());
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // Kept for the callback, which refreshes and reports this row once the
                    // download finishes.
                    final int clickedPosition = getAdapterPosition();
                    // Ion writes the audio URL straight to the same computed path and drives the
                    // row's progress bar; the progress callback only prints counts.
                    Ion.with(context)
                            .load(audioItems.get(getAdapterPosition()).getAudioFile())
                            .progressBar(binding.progressBar)
                            .progress(new ProgressCallback() {
                                @Override
                                public void onProgress(long downloaded, long total) {
                                    System.out.println("" + downloaded + " / " + total);
                                }
                            })
                            .write(new File(path))
                            .setCallback(new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File file) {
                                    handleDownloaded(e, file);
                                }

                                // Only a non-null result continues. It hides the progress bar and
                                // calls notifyItemChanged, so onBindViewHolder finds the file and
                                // shows the add control. It then asks the media scanner to index
                                // the file and plays it.
                                public void handleDownloaded(Exception e, File result) {
                                    if (result != null) {
                                        Log.d("TestData", "File Download : " + clickedPosition + " : " + result.getAbsolutePath());
                                        binding.progressBar.setVisibility(View.GONE);
                                        notifyItemChanged(clickedPosition);
                                        // The scan callback only logs, and playback below does not
                                        // wait for it.
                                        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    @Override
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                                    }
                                                });
                                        // The position is the one captured at tap time, so a
                                        // recycled holder still plays the downloaded row.
                                        onPlayAudioListener.onItemClick(null, binding.getRoot(), clickedPosition, getItemId());
                                    }
                                }
                            });
                }
            }
        }
    }
}
