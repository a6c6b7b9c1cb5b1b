package app.fragment;

import a.b.e.a.i;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.dorberix.songdownloader.mp3_services.mp3_MusicService;

/**
 * Base for fragments needing the music service; subclasses get onMusicServiceReady after binding
 * and onMusicServiceLost on disconnect.
 */
public abstract class MusicServiceFragment extends i {

    public mp3_MusicService service; //will be filled in when service connects
    public Intent serviceIntent;
    public ServiceConnection connection;

    @Override
    public void a(Bundle b) {
        super.a(b);
        // The same connection object must be passed to unbindService as was passed to bindService.
        connection = new MusicServiceConnection(this);
    }

    @Override
    public void q() {
        super.q();
        onMusicServiceLost();
        d().stopService(serviceIntent);
        d().unbindService(connection);
    }

    @Override
    public void t() {
            super.t();
            serviceIntent = new Intent(d(), mp3_MusicService.class);
            serviceIntent.setAction("");
            d().bindService(serviceIntent, connection, 0x0001);
            // Started as well as bound, so it also needs the stopService call to end the started
            // state.
            d().startService(serviceIntent);
    }

    public abstract void onMusicServiceReady(mp3_MusicService service);
    public abstract void onMusicServiceLost();
}
