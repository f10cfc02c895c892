// Stand-in for the DLNA (UPnP) device search on the network (cling is not served): it finds the
// stand-in renderers registered here; one is present from the start.
package dlna;

import java.util.ArrayList;
import java.util.List;

public final class DlnaSearch {
    private static final List<DlnaDevice> DEVICES = new ArrayList<>();

    static {
        DEVICES.add(new DlnaDevice("Stand-in TV", "uuid:stand-in-renderer-1"));
    }

    private DlnaSearch() {
    }

    public static synchronized void register(DlnaDevice device) {
        DEVICES.add(device);
    }

    public static synchronized void clear() {
        DEVICES.clear();
    }

    /** Returns the renderers that answered the search. */
    public static synchronized List<DlnaDevice> search() {
        return new ArrayList<>(DEVICES);
    }
}
