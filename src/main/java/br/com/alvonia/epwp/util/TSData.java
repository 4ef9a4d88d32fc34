/*
 * Splits a terminal-settings part into its length-prefixed AID entries, then pushes each entry to
 * the EMV kernel with addAID in list order. parseTS only reads its input and returns new arrays,
 * so its result can be handed straight to setSettings.
 */
package br.com.alvonia.epwp.util;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk4.wangpos.libemvbinder.EmvCore;

/**
 * A terminal-settings part is a run of AID entries, each a 2-byte big-endian length followed by
 * that many bytes.
 */
public class TSData {

    /**
     * A null part has no entries; one whose last entry runs past its end throws.
     */
    public static List<byte[]> parseTS(byte[] part) {
        List<byte[]> entries = new ArrayList<>();
        if (part == null) {
            return entries;
        }

        int i = 0;
        while (i < part.length) {
            // Reads the two bytes at i as a big-endian length. Tracing 0002A1A20001B1: length 2
            // gives A1A2 and i becomes 4, then length 1 gives B1 and i becomes 7, which ends the
            // loop. A lone trailing byte is zero-padded by copyOfRange, so its length is that byte
            // times 256.
            int len = Utils.byteArrayToInt(Arrays.copyOfRange(part, i, i + 2));
            i += 2;
            // Checked before copying, because copyOfRange would otherwise pad a short entry with
            // zeros instead of failing. For 0003C1C2, i is 2 and 2+3 > 4, so it throws. A lone
            // trailing byte also always lands here, since i alone already exceeds the length.
            if (i + len > part.length) {
                throw new IllegalArgumentException("Entry at " + (i - 2) + " runs past the part's end");
            }
            entries.add(Arrays.copyOfRange(part, i, i + len));
            i += len;
        }

        return entries;
    }

    public static void setSettings(List<byte[]> entries, Context context, EmvCore emvCore) throws RemoteException {
        // Appends after whatever AIDs the kernel already holds. A RemoteException on one entry
        // stops the loop and leaves the earlier entries added.
        for (byte[] entry : entries) {
            emvCore.addAID(entry);
        }
    }
}
