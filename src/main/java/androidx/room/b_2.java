package androidx.room;

import android.os.RemoteException;

/** Leftover of a room copy: IMultiInstanceInvalidationService as its client calls it. */
public interface b_2 {
    /** registerCallback(callback, name): the client id. */
    int b(Object callback, String name) throws RemoteException;
}
