package sdk4.wangpos.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's EMV kernel service, reached over a binder on the terminal and not
 * here: it keeps the kernel's AID list in memory.
 */
public class EmvCore {
    public final List<byte[]> aids = new ArrayList<>();

    public EmvCore(Context context) {
    }

    public void delAllAID() throws RemoteException {
        aids.clear();
    }

    public void addAID(byte[] aid) throws RemoteException {
        aids.add(aid);
    }
}
