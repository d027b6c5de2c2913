// Stand-in for ijkplayer's native IjkMediaPlayer (no decoder or renderer here): the members jiecaovideoplayer 4.8.3
// calls. It keeps the data source, options and play state, and plays nothing: prepareAsync() never reports prepared.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the data source, options, listeners and play state but decodes nothing, so no listener
 * is ever called, unlike ijkplayer's native player.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private String dataSource;
    private Map<String, String> headers;
    private final Map<String, Long> options = new HashMap<>();
    private Surface surface;
    private int audioStreamType;
    private boolean looping, screenOnWhilePlaying, playing, released;
    private long position;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public IjkMediaPlayer() {
    }

    public void setDataSource(String path, Map<String, String> headers) {
        this.dataSource = path;
        this.headers = headers;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setAudioStreamType(int streamType) { audioStreamType = streamType; }

    public void setLooping(boolean looping) { this.looping = looping; }

    public void setScreenOnWhilePlaying(boolean screenOn) { screenOnWhilePlaying = screenOn; }

    public void setOption(int category, String name, long value) { options.put(category + ":" + name, value); }

    public void setSurface(Surface surface) { this.surface = surface; }

    /** Nothing can be decoded here, so the player stays preparing (no listener is called). */
    public void prepareAsync() {
    }

    public void start() { playing = dataSource != null && !released; }

    public void pause() { playing = false; }

    public boolean isPlaying() { return playing; }

    /**
     * Stores a clamped position at once and fires no seek-complete callback, unlike ijkplayer's
     * asynchronous seek.
     */
    public void seekTo(long msec) { position = Math.max(0, msec); }

    public long getCurrentPosition() { return position; }

    /**
     * Always 0, whereas ijkplayer reports the media length once prepared.
     */
    public long getDuration() { return 0; }

    @Override
    public int getVideoWidth() { return 0; }

    @Override
    public int getVideoHeight() { return 0; }

    public void reset() {
        playing = false;
        position = 0;
        dataSource = null;
        headers = null;
    }

    public void release() {
        reset();
        surface = null;
        released = true;
    }

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBufferingUpdateListener = l; }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekCompleteListener = l; }

    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }

    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }
}
