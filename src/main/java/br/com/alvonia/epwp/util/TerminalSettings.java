/*
 * Keeps two parts of terminal settings in a static array that every instance shares, mirrored in
 * the files EPWPTS0 and EPWPTS1 under the app's files directory. The constructor loads both files
 * and applies them to the EMV core. updateIfDifferent takes the parts by index, stores and saves
 * any that differ, and reapplies once the part at index 1 or higher arrives, if anything changed
 * since index 0.
 */
package br.com.alvonia.epwp.util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.epwp.Defines;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import sdk4.wangpos.libemvbinder.EmvCore;

public class TerminalSettings implements Defines {
    public static final String TAG = "EPWP|" + TerminalSettings.class.getSimpleName();

    /**
     * Slot 0 and slot 1 match the file suffixes; a slot is null when its file is missing,
     * unreadable or over 10000 bytes.
     */
    public static byte[][] savedData = new byte[2][];
    /**
     * Static flag that index 0 resets and any differing part sets, so it spans the calls of one
     * round.
     */
    public static boolean changed = false;

    public Context context;
    public EmvCore emvCore;

    public TerminalSettings(Context context, EmvCore emvCore) {
        this.context = context;
        this.emvCore = emvCore;

        readData();
    }

    // Index 0 starts a new update round; once the last part arrives, settings are reapplied if anything changed.
    public void updateIfDifferent(int i, byte[] data) {
        try {
            if (i == 0) {
                changed = false;
            }

            // A null stored slot never equals non-null data, so the first part after a failed read
            // is always saved; an index above 1 throws here and is only printed.
            if (!Arrays.equals(data, savedData[i])) {
                Log.d(TAG, "[addAID] SavedData: " + Utils.byteArrayToHexString(savedData[i]));
                Log.d(TAG, "[addAID] Data: " + Utils.byteArrayToHexString(data));
                savedData[i] = data;

                saveToFile(i);
                changed = true;
            }

            // Reapplying only on the last part means a round of two changed parts triggers one
            // reapply, not two.
            if (i >= 1) {
                if (changed) {
                    applySettings();
                    Log.i(TAG, "[addAID] TS is different from previous one.");
                } else {
                    Log.i(TAG, "[addAID] TS is the same.");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readData() {
        try {
            savedData[0] = Utils.read(new File(context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS0"), 10000);
            savedData[1] = Utils.read(new File(context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS1"), 10000);
            applySettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * delAllAID runs first, then part 0 and part 1 are parsed and set in that order.
     */
    public final void applySettings() throws RemoteException {
        emvCore.delAllAID();
        TSData.setSettings(TSData.parseTS(savedData[0]), context, emvCore);
        TSData.setSettings(TSData.parseTS(savedData[1]), context, emvCore);
    }

    public final void saveToFile(int i) {
        try {
            // The name is built from the index, for example i = 1 gives EPWPTS1, the same file
            // readData loads.
            FileOutputStream outputStream = new FileOutputStream(context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS" + i);
            outputStream.write(savedData[i]);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
