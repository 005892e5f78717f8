/*
 * Builds a SoundPool limited to two streams; play keys sounds by raw resource id in soundIds, and
 * both play and the constructor's load-complete listener end in start, which reads the shared loop
 * flag.
 */
package app.quiz;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays short raw sounds. A sound is loaded on its first play and played once the load completes;
 * later plays of it start at once.
 */
public class SoundPlayer {
    public final Context context;
    public final SoundPool soundPool;
    public final Map<Integer, Integer> soundIds = new HashMap<>();
    /**
     * Set by every play call and read when the sound starts, so a deferred start uses the flag of
     * the latest play call.
     */
    public boolean loop;

    public SoundPlayer(Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int soundId, int status) {
                // Status 0 means the load succeeded; any other status plays nothing.
                if (status == 0) {
                    start(soundId);
                }
            }
        });
    }

    public void play(boolean loop, int rawResourceId) {
        this.loop = loop;
        Integer soundId = soundIds.get(rawResourceId);
        if (soundId == null) {
            soundIds.put(rawResourceId, soundPool.load(context, rawResourceId, 1));
        } else {
            start(soundId);
        }
    }

    private void start(int soundId) {
        soundPool.play(soundId, 1f, 1f, 1, loop ? -1 : 0, 1f);
    }
}
