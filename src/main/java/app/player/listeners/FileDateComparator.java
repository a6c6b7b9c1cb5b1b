package app.player.listeners;

import com.dorberix.songdownloader.mp3activities.Activity_Downloadvideosdcard;

import java.io.File;
import java.util.Comparator;

// Orders files from oldest to newest by last modification time.
public class FileDateComparator implements Comparator<File> {
    public FileDateComparator(Activity_Downloadvideosdcard activity) {
    }

    @Override
    public int compare(File f1, File f2) {
        // Long.compareTo avoids the overflow that subtracting two timestamps could cause. A
        // missing file reports 0, so it sorts first.
        return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
    }
}
