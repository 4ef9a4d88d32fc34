/*
 * Plays an app's pinpad session under Robolectric. It gets the PPComp singleton and sets the
 * language, PIN timeout and 13 keys. It then sends two terminal-settings parts and prints what
 * reached the native library, the keyboard struct and the EMV kernel's AID list. Nothing is
 * asserted, so the run fails only if a call throws.
 */
package br.com.alvonia.ppcomp;

import android.app.Activity;
import android.widget.Button;

import br.com.alvonia.epwp.Main;
import br.com.alvonia.epwp.util.Utils;
import br.com.alvonia.ppcomp.enums.LANGUAGE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays an app that calls the pinpad API: run with `mvn -B -q test -Dtest=PPCompExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class PPCompExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button[] keys = new Button[13];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new Button(activity);
        }

        // getInstance also sets up Main.terminalSettings, which the part updates below depend on.
        PPComp ppComp = PPComp.getInstance(activity);
        ppComp.PP_SelectLanguage(LANGUAGE.SPANISH);
        ppComp.PP_SetGPinTout(30);
        System.out.println("Version: " + ppComp.PP_GetVersion());
        ppComp.PP_SetKbd(keys[0], keys[1], keys[2], keys[3], keys[4], keys[5], keys[6], keys[7],
                keys[8], keys[9], keys[10], keys[11], keys[12], activity);

        // Part 0 holds two 7-byte AIDs, A0000000041010 and A0000000031010, and part 1 holds a
        // third, A0000000043060. After part 1 arrives, the kernel list holds all three.
        Main.terminalSettings.updateIfDifferent(0, Utils.hexStringToByteArray("0007A00000000410100007A0000000031010"));
        Main.terminalSettings.updateIfDifferent(1, Utils.hexStringToByteArray("0007A0000000043060"));

        // Language and timeout may land later, so this waits up to about five seconds; its result
        // is not checked.
        PPCompTest.eventually(() -> PPCompNative.language == 2 && PPCompNative.timeout == 30);
        System.out.println("Language: " + PPCompNative.language + ", PIN timeout: " + PPCompNative.timeout);
        // Prints 13 here, the number of Buttons passed to PP_SetKbd.
        System.out.println("Keyboard keys: " + ppComp.gedi.getKBD().info.keys.length);
        for (byte[] aid : Main.terminalSettings.emvCore.aids) {
            System.out.println("AID: " + Utils.byteArrayToHexString(aid));
        }
    }
}
