/*
 * Lists artists from the bound music service in a single column. onCreateView prepares the
 * RecyclerView and an adapter over an empty list. Once the service connects, onMusicServiceReady
 * marks it bound and refreshArtists fetches the artists and sets a fresh adapter. When the view is
 * rebuilt while the service is already bound, the refresh runs immediately.
 */
package app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.ArtistAdapter;
import app.model.AlbumList;

import com.dorberix.songdownloader.mp3_services.mp3_MusicService;
import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class ArtistListFragment extends MusicServiceFragment {
    public ArtistAdapter adapter;
    public List<AlbumList> artists;
    public RecyclerView recyclerView;
    /**
     * Set by onMusicServiceReady and checked by onCreateView to decide whether to refresh right
     * away.
     */
    public boolean serviceBound = false;

    @Override
    public View onCreateView(LayoutInflater v, ViewGroup vg, Bundle b) {
        View view = v.inflate(R.layout.mp3fragment_artist_list, vg, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_artist_list);
        artists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new ArtistAdapter(artists, getContext());
        if(serviceBound) {
            refreshArtists();
        }
        return view;
    }

    /**
     * Needs both service and recyclerView set, so the view must exist and the service must be
     * connected.
     */
    public void refreshArtists() {
        artists = service.getArtists();
        // A new adapter over the fetched list replaces the one built in onCreateView.
        adapter = new ArtistAdapter(artists, getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMusicServiceReady(mp3_MusicService service) {
        serviceBound = true;
        refreshArtists();
    }

    @Override
    public void onMusicServiceLost() {

    }
}
