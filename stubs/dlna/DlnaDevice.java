// Stand-in for a DLNA media renderer on the network (what cling would talk to; cling is not served):
// it accepts a media URL and reports play, pause and stop.
package dlna;

public class DlnaDevice {
    public static final String STOPPED = "STOPPED";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSED = "PAUSED";

    private final String name;
    private String mediaUrl;
    private String state = STOPPED;

    public DlnaDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** SetAVTransportURI: the renderer takes the URL and stays stopped. */
    public synchronized void setMediaUrl(String url) {
        this.mediaUrl = url;
        this.state = STOPPED;
    }

    public synchronized String getMediaUrl() {
        return mediaUrl;
    }

    /** Play: refused (false) while no URL was given. */
    public synchronized boolean play() {
        if (mediaUrl == null || mediaUrl.isEmpty()) return false;
        // Only this state field changes; no media is fetched or played, unlike a real renderer.
        state = PLAYING;
        return true;
    }

    public synchronized boolean pause() {
        if (!PLAYING.equals(state)) return false;
        state = PAUSED;
        return true;
    }

    public synchronized void stop() {
        state = STOPPED;
    }

    /** GetTransportInfo: STOPPED, PLAYING or PAUSED. */
    public synchronized String getState() {
        return state;
    }
}
