/*
 * Shows a paged list of audio tracks for one category, fetched through a remote call, and lets the
 * user preview a track or pick one to hand back to the hosting activity. setupViews creates the
 * player and requests page 0. Each non-empty successful page goes to onItemsLoaded, which stores
 * it and at once requests the next page, so paging runs on until a page comes back empty.
 * Pull-to-refresh bumps loadGeneration so replies from the older chain are dropped. Previews run
 * through AudioPlayTask on a fresh MediaPlayer; picking runs AudioLoadTask, which looks the file
 * up in the device media store and returns the first match as the activity result.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ci.vidmani.R;
import com.ci.vidmani.VidmaniAppApplication;
import com.ci.vidmani.activity.MusicActivity;
import com.ci.vidmani.adapters.AudioAdapter;
import com.ci.vidmani.camera2.entry.AudioEntry;
import com.ci.vidmani.camera2.media.MediaUtils;
import com.ci.vidmani.databinding.FragmentAudioListBinding;
import com.ci.vidmani.modal.AudioCategory;
import com.ci.vidmani.modal.AudioListItem;
import com.ci.vidmani.util.AppConstant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioListFragment extends Fragment {
    private static final String[] SUPPORTED_MIME_TYPES = {"audio/mpeg", "audio/x-ms-wma", "audio/mp4a-latm", "audio/x-wav"};
    FragmentAudioListBinding binding;
    private int index = 0;
    private int pageIndex = 0;
    /**
     * Incremented on each refresh; every request captures the value it was sent with, and a reply
     * whose captured value no longer matches is ignored, which stops a superseded paging chain.
     */
    private int loadGeneration = 0;
    /**
     * Shared by the preview task, onPause, resetMediaConfig and the receiver; it is null after a
     * release, and each preview replaces it with a new instance.
     */
    private MediaPlayer mediaPlayer;
    private AudioCategory.DataBean category;
    private List<AudioListItem.DataBean> audioItems = new ArrayList<>();
    private AudioAdapter adapter;
    private boolean isPlaying = false;
    private boolean isIdle = true;
    /**
     * Registered in onCreateView and unregistered in onDestroyView; on RESET_MEDIA it releases the
     * player and redraws the list when there are rows to redraw.
     */
    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("RESET_MEDIA")) {
                resetMediaConfig();

                if (audioItems.size() > 0 && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * The arguments carry the tab index and the category bean; setupViews reads both back, and the
     * category's id becomes the cat_id of every page request.
     */
    public static AudioListFragment newInstance(int index, AudioCategory.DataBean item) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("item", item);
        AudioListFragment fragment = new AudioListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_list, container, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("RESET_MEDIA");
        // This registration is undone in onDestroyView, so each created view pairs one register
        // with one unregister.
        AppConstant.registerAppReceiver(getActivity(), resetReceiver, filter);
        setupViews();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getActivity().unregisterReceiver(resetReceiver);
    }

    /**
     * Runs once per created view: makes the initial player, reads the arguments, prepares the list
     * and starts paging at page 0 before the refresh listener is attached.
     */
    private void setupViews() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        category = (AudioCategory.DataBean) getArguments().getSerializable("item");
        index = getArguments().getInt("index");
        binding.recyclerViewAudio.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerViewAudio.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        pageIndex = 0;
        loadPage(pageIndex);
        binding.swipeRefreshLayoutAudio.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Bumping the generation before restarting at page 0 makes in-flight replies of
                // the previous chain return early, so they can neither append to the new list nor
                // request further pages.
                loadGeneration++;
                pageIndex = 0;
                loadPage(pageIndex);
            }
        });
    }

    /**
     * Sends one page request for the category; only page 0 shows the refresh spinner, later pages
     * load silently. A status of "1" passes the data to onItemsLoaded, which calls back here for
     * the next page, so any parse error, other status or failure ends the chain.
     */
    private void loadPage(int page) {
        try {
            if (page == 0)
                binding.swipeRefreshLayoutAudio.setRefreshing(true);
            HashMap<String, String> map = new HashMap<>();
            map.put("cat_id", category.getId());
            map.put("page", String.valueOf(page));
            final int generation = loadGeneration;
            new AddShow().handleCall(getActivity(), Constants.TAG_AUDIO_DATA, map, new ErrorListner() {
                @Override
                public void onLoaded(Object object) {
                    // A reply that predates the latest refresh is dropped here, before it can
                    // touch the spinner or the list.
                    if (generation != loadGeneration)
                        return;
                    binding.swipeRefreshLayoutAudio.setRefreshing(false);
                    try {
                        String json = object.toString();
                        if (json != null && json.length() > 0) {
                            AudioListItem audio = new Gson().fromJson(json, AudioListItem.class);
                            if (audio.getStatus().equals("1")) {
                                onItemsLoaded(audio.getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object object) {
                    binding.swipeRefreshLayoutAudio.setRefreshing(false);
                }

                @Override
                public void onProgress(String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty page ends paging, because the next request is only sent when data holds at least
     * one item. Page 0 replaces the list and builds a new adapter with both click listeners; later
     * pages are appended, e.g. 20 rows shown and 10 arriving gives notifyItemRangeInserted(20,
     * 10).
     */
    private void onItemsLoaded(List<AudioListItem.DataBean> data) {
        try {
            if (data.size() > 0) {
                if (pageIndex == 0) {
                    audioItems.clear();
                    audioItems.addAll(data);
                    adapter = new AudioAdapter(getActivity(), audioItems);
                    binding.recyclerViewAudio.setAdapter(adapter);
                    adapter.setOnAddAudioListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The pick path uses only the last URL segment, e.g.
                            // ".../audio/song.mp3" gives "song.mp3", as the display name searched
                            // in the media store.
                            String url = audioItems.get(position).getAudioFile();
                            String fileSavePath = VidmaniAppApplication.RECORD_AUDIO_PATH + "/" + url.substring(url.lastIndexOf("/") + 1);
                            new AudioLoadTask(getActivity()).execute(new String[]{url.substring(url.lastIndexOf("/") + 1)});
                        }
                    });
                    adapter.setOnPlayAudioListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The previous player is released first so only one preview plays at a
                            // time; the track is read from the local copy under RECORD_AUDIO_PATH
                            // named after the URL's last segment, not from the URL itself.
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            String url = audioItems.get(position).getAudioFile();
                            String fileSavePath = VidmaniAppApplication.RECORD_AUDIO_PATH + "/" + url.substring(url.lastIndexOf("/") + 1);
                            new AudioPlayTask().execute(fileSavePath);
                        }
                    });
                } else {
                    audioItems.addAll(data);
                    adapter.notifyItemRangeInserted(audioItems.size() - data.size(), data.size());
                }
                // pageIndex only advances after a non-empty page, so each follow-up request asks
                // for the page after the one just stored.
                pageIndex++;
                loadPage(pageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here ends any preview when the fragment is paused; the field stays null until
        // the next preview creates a player.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Same release as onPause, but wrapped so a broadcast arriving in any player state cannot
     * throw out of the receiver.
     */
    public void resetMediaConfig() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the media-store lookup off the main thread; on the main thread the first match goes to
     * MusicActivity as RESULT_OK with extra "audio" and the activity finishes, while an empty
     * result leaves the screen open.
     */
    class AudioLoadTask extends AsyncTask {
        Context context;

        AudioLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadEntries((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((List<AudioEntry>) o);
        }

        protected List<AudioEntry> loadEntries(String... ids) {
            return queryAudioEntries(context, ids[0]);
        }

        protected void handleResult(List<AudioEntry> entries) {
            super.onPostExecute(entries);
            if (entries != null && !entries.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("audio", entries.get(0));
                getActivity().setResult(Activity.RESULT_OK, intent);
                ((MusicActivity) getActivity()).finish();
            }
        }

        /**
         * Queries external audio whose DISPLAY_NAME equals the file name, bound as a selection
         * argument, with no ordering. Cursor indexes 0 to 9 follow the projection order, so
         * reordering the projection means renumbering every getter below.
         */
        private ArrayList<AudioEntry> queryAudioEntries(Context context, String filename) {
            StringBuilder where = new StringBuilder();
            int mimeTypeCount = SUPPORTED_MIME_TYPES.length;
            where.append(MediaStore.Audio.Media.DISPLAY_NAME + "=?");

            String orderBy = null;
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.YEAR,
                            MediaStore.Audio.Media.MIME_TYPE,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.DATA},
                    where.toString(),
                    new String[]{filename},
                    orderBy);

            ArrayList<AudioEntry> entries = new ArrayList<AudioEntry>();
            if (cursor.moveToFirst()) {
                do {
                    // Index 9 is DATA, the file path that the format check and fileUrl both use.
                    String url = cursor.getString(9);
                    // Only files at 44.1 kHz stereo are accepted
                    boolean match = MediaUtils.isMatchAudioFormat(url, 44100, 2);

                    if (match) {
                        AudioEntry entry = new AudioEntry();
                        entry.id = cursor.getLong(0);
                        entry.fileName = cursor.getString(1);
                        entry.title = cursor.getString(2);
                        entry.duration = cursor.getInt(3);
                        entry.artist = cursor.getString(4);
                        entry.album = cursor.getString(5);
                        entry.year = cursor.getString(6);
                        entry.mime = cursor.getString(7).trim();
                        entry.size = cursor.getString(8);
                        entry.fileUrl = url;
                        entries.add(entry);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }

            return entries;
        }
    }

    /**
     * Sets the data source and calls the blocking prepare in the background, then starts playback
     * on the main thread.
     */
    class AudioPlayTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean prepared = false;
            try {
                mediaPlayer.setDataSource(strings[0]);


                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // After a track finishes the player is stopped and reset to idle rather
                        // than released; the flags mark it as not playing.
                        isIdle = true;
                        isPlaying = false;
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                });

                mediaPlayer.prepare();
                prepared = true;
            } catch (Exception e) {
                // Any failure in setDataSource or prepare returns false, so onPostExecute does not
                // call start.
                Log.e("MyAudioStreamingApp", e.getMessage());
                prepared = false;
            }
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // A failed prepare, or a player released meanwhile, has nothing to start.
            if (aBoolean && mediaPlayer != null) {
                mediaPlayer.start();
                isIdle = false;
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
