/*
 * Passes binding events to one MusicServiceFragment. On connect it unwraps the MusicBinder, stores
 * the service in the fragment's field and calls onMusicServiceReady; on disconnect it calls
 * onMusicServiceLost.
 */
package app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorberix.songdownloader.mp3_services.mp3_MusicService;

public class MusicServiceConnection implements ServiceConnection {
    public final MusicServiceFragment fragment;
    public MusicServiceConnection(MusicServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A failed binder cast, or an exception thrown from onMusicServiceReady, is printed rather
        // than rethrown.
        try {
            mp3_MusicService.MusicBinder binder = (mp3_MusicService.MusicBinder) service;
            fragment.service = binder.getService();
            fragment.onMusicServiceReady(fragment.service);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.onMusicServiceLost();
    }
}
