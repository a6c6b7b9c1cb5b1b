/*
 * Shows albums from the bound music service in a two-column grid. The view starts with an adapter
 * over an empty list. Once the service connects, onMusicServiceReady sets serviceBound and
 * refreshAlbums fetches the albums and sets a new adapter. If the view is created after the
 * service is already bound, onCreateView refreshes at once.
 */
package app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.AlbumAdapter;
import app.model.Album;

import com.dorberix.songdownloader.mp3_services.mp3_MusicService;
import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumListFragment extends MusicServiceFragment {
    public AlbumAdapter adapter;
    public List<Album> albums;
    public RecyclerView recyclerView;

    /**
     * Set on the first connection; onMusicServiceLost does not clear it.
     */
    public boolean serviceBound = false;

    @Override
    public View onCreateView(LayoutInflater v, ViewGroup vg, Bundle b) {
        View view = v.inflate(R.layout.mp3fragment_album_list, vg, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_album_list);
        albums = new ArrayList<>();
        adapter = new AlbumAdapter(albums, getContext());
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if(serviceBound) {
            refreshAlbums();
        }
        return view;
    }

    /**
     * Needs both service and recyclerView set. A new adapter is built because the old one holds a
     * reference to the previous list.
     */
    public void refreshAlbums() {
        albums = service.getAlbums();
        adapter = new AlbumAdapter(albums, getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMusicServiceReady(mp3_MusicService service) {
        serviceBound = true;
        refreshAlbums();
    }

    @Override
    public void onMusicServiceLost() {

    }
}
