/*
 * Tests PPComp against the recording stubs of the native and device libraries. It covers
 * getInstance's one-time setup, language and PIN timeout reaching the native side, the version
 * pass-through, and the keyboard key order. setUp clears the singleton, Main's settings and the
 * recorded language and timeout, so every test starts with a fresh getInstance.
 */
package br.com.alvonia.ppcomp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import br.com.alvonia.epwp.Main;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.ppcomp.enums.LANGUAGE;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PPCompTest {
    private Context context;
    private PPComp ppComp;

    @Before
    public void setUp() {
        // These are static and shared across tests. Without this reset, later tests would reuse
        // the first PPComp and never run its initialization.
        PPComp.instance = null;
        Main.terminalSettings = null;
        // -1 matches no LANGUAGE value or timeout used here, so a polled check cannot pass on a
        // value left from an earlier test.
        PPCompNative.language = -1;
        PPCompNative.timeout = -1;
        context = RuntimeEnvironment.getApplication();
        ppComp = PPComp.getInstance(context);
    }

    /**
     * Polls every 10 ms for up to 500 tries, about five seconds, then checks once more so a
     * condition met during the last sleep still counts. It returns false rather than throwing when
     * time runs out.
     */
    static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void getInstanceInitializesEverything() {
        // A second call returns the cached object and does not initialize again.
        assertSame(ppComp, PPComp.getInstance(context));
        assertNotNull(ppComp.gedi);
        assertTrue(PPCompNative.initialized);
        assertEquals(context.getFilesDir().getAbsolutePath(), PPCompNative.directory);
        assertEquals("01", PPCompNative.port);
        // getInstance also runs Main.init with the same context.
        assertSame(context, Main.terminalSettings.context);
    }

    @Test
    public void selectLanguageReachesNativeLibrary() throws Exception {
        ppComp.PP_SelectLanguage(LANGUAGE.ENGLISH);
        // Polled rather than checked at once, so the test still passes if the value reaches the
        // native side on another thread.
        assertTrue(eventually(() -> PPCompNative.language == 1));
    }

    @Test
    public void setGPinToutReachesNativeLibrary() throws Exception {
        ppComp.PP_SetGPinTout(30);
        assertTrue(eventually(() -> PPCompNative.timeout == 30));
    }

    @Test
    public void getVersionIsNativeVersion() {
        assertEquals(PPCompNative.GetVersion(), ppComp.PP_GetVersion());
    }

    @Test
    public void setKbdHandsKeysInStructOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button[] b = new Button[13];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Button(activity);
        }
        ppComp.PP_SetKbd(b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9], b[10], b[11], b[12], activity);

        GEDI_KBD_st_Info info = ppComp.gedi.getKBD().info;
        // The struct order differs from the parameter order. keyGreen (b9) comes first, then b0 to
        // b8 in order, then keyUpDown (b10), and finally keyClearCancel (b12) ahead of keyRedBlue
        // (b11).
        assertArrayEquals(new Button[]{b[9], b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[10], b[12], b[11]}, info.keys);
        assertSame(activity, info.activity);
    }
}
