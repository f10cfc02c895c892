// Stand-in for the DLNA (UPnP) device search on the network (cling is not served): it finds the
// stand-in renderers registered here; one is present from the start.
package dlna;

import java.util.ArrayList;
import java.util.List;

public final class DlnaSearch {
    private static final List<DlnaDevice> DEVICES = new ArrayList<>();

    static {
        DEVICES.add(new DlnaDevice("Stand-in TV"));
    }

    private DlnaSearch() {
    }

    /** Returns the renderers that answered the search. */
    public static synchronized List<DlnaDevice> search() {
        // Returns a copy of the same fixed list; nothing is sent on the network.
        return new ArrayList<>(DEVICES);
    }
}
