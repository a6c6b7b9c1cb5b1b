/*
 * Base class for fragments that need the music service. onCreate builds one connection, onStart
 * binds to the service and starts it, and onStop tells the subclass the service is lost before
 * stopping and unbinding it. Subclasses get the service through the service field and the
 * onMusicServiceReady callback.
 */
package app.fragment;

import android.support.v4.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.dorberix.songdownloader.mp3_services.mp3_MusicService;

public abstract class MusicServiceFragment extends Fragment {

    public mp3_MusicService service; //will be filled in when service connects
    public Intent serviceIntent;
    public ServiceConnection connection;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // A single connection per fragment, so bindService and unbindService receive the same
        // object, as Android requires.
        connection = new MusicServiceConnection(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called directly because unbinding does not trigger onServiceDisconnected.
        onMusicServiceLost();
        getActivity().stopService(serviceIntent);
        getActivity().unbindService(connection);
    }

    @Override
    public void onStart() {
            super.onStart();
            serviceIntent = new Intent(getActivity(), mp3_MusicService.class);
            serviceIntent.setAction("");
            getActivity().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            getActivity().startService(serviceIntent);
    }

    public abstract void onMusicServiceReady(mp3_MusicService service);
    public abstract void onMusicServiceLost();
}
