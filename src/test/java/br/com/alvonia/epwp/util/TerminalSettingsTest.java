/*
 * Checks under Robolectric how TerminalSettings stores parts and loads them into the kernel. Each
 * part is saved as file EPWPTS<n> in the app files directory, and the kernel AID list is rebuilt
 * from all parts. Parts whose content has not changed are skipped. At start, saved parts are
 * applied only when they fit a 10000-byte read cap. Each test calls Main.init, which makes a new
 * EmvCore, so no AID list carries over between tests.
 */
package br.com.alvonia.epwp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.alvonia.epwp.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TerminalSettingsTest {
    /**
     * PART0 holds two entries, A1A2 and B1; PART1 holds one, C1C2C3.
     */
    private static final byte[] PART0 = Utils.hexStringToByteArray("0002A1A20001B1");
    private static final byte[] PART1 = Utils.hexStringToByteArray("0003C1C2C3");

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private File file(int i) {
        return new File(context.getFilesDir(), "EPWPTS" + i);
    }

    /**
     * Compares entries by their uppercase hex form, in order, because byte arrays have no value
     * equality.
     */
    private static void assertAids(List<byte[]> aids, String... hex) {
        assertEquals(hex.length, aids.size());
        for (int i = 0; i < hex.length; i++) {
            assertEquals(hex[i], Utils.byteArrayToHexString(aids.get(i)));
        }
    }

    @Test
    public void roundSavesAndReplacesAids() {
        Main.init(context);
        TerminalSettings settings = Main.terminalSettings;
        // Seeds an AID the parts do not contain, so the later three-entry assertion proves the
        // list was cleared before it was refilled.
        settings.emvCore.aids.add(new byte[]{0x7F});

        settings.updateIfDifferent(0, PART0);
        // Part 0 alone leaves one entry, not PART0's two, so its AIDs are not yet loaded at this
        // point.
        assertEquals(1, settings.emvCore.aids.size());
        settings.updateIfDifferent(1, PART1);

        assertArrayEquals(PART0, Utils.read(file(0), 10000));
        assertArrayEquals(PART1, Utils.read(file(1), 10000));
        assertAids(settings.emvCore.aids, "A1A2", "B1", "C1C2C3");

        // With the files deleted and the kernel list emptied, resending equal contents must write
        // nothing and load nothing. This shows the comparison runs against what is held in memory,
        // not against the files on disk.
        file(0).delete();
        file(1).delete();
        settings.emvCore.aids.clear();
        // clone() gives equal bytes in a new array, so the skip has to come from comparing
        // contents rather than references.
        settings.updateIfDifferent(0, PART0.clone());
        settings.updateIfDifferent(1, PART1.clone());
        assertFalse(file(0).exists() || file(1).exists());
        assertTrue(settings.emvCore.aids.isEmpty());
    }

    @Test
    public void startAppliesSavedPartsUpToSizeCap() throws Exception {
        try (FileOutputStream out = new FileOutputStream(file(0))) {
            out.write(PART0);
        }
        // 0x27 * 256 + 0x10 = 10000, so this is a well-formed part of one 10000-byte entry, 10002
        // bytes in total. It is rejected only because it exceeds the 10000-byte read cap.
        byte[] big = new byte[10002];
        big[0] = 0x27;
        big[1] = 0x10;
        try (FileOutputStream out = new FileOutputStream(file(1))) {
            out.write(big);
        }

        // init reads both saved files; per UtilsTest, Utils.read gives null for the file longer
        // than its cap.
        Main.init(context);

        assertAids(Main.terminalSettings.emvCore.aids, "A1A2", "B1");
        assertNull(TerminalSettings.savedData[1]);
    }

    @Test
    public void truncatedPartKeepsEntriesBeforeIt() {
        Main.init(context);
        Main.terminalSettings.updateIfDifferent(0, PART0);
        // 0003C1C2 declares three bytes but holds only two. Its entry is dropped, while part 0's
        // two AIDs stay applied.
        Main.terminalSettings.updateIfDifferent(1, Utils.hexStringToByteArray("0003C1C2"));

        assertAids(Main.terminalSettings.emvCore.aids, "A1A2", "B1");
    }
}
