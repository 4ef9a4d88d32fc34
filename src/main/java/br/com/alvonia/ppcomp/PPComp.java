/*
 * Singleton front for the native PP library. The constructor starts a thread that gets GEDI,
 * initialises the native library, sets the directory, opens "01" and calls Main.init. getInstance
 * waits for that thread before publishing the instance. The language and PIN-timeout setters each
 * start a thread that joins the init thread before the native call, so they return at once and
 * take effect later. PP_SetKbd uses gedi directly, and PP_GetVersion calls native code without
 * waiting.
 */
package br.com.alvonia.ppcomp;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import br.com.alvonia.epwp.Main;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.ppcomp.enums.LANGUAGE;

public class PPComp extends PPCompBase {

    /**
     * Assigned only after the init thread is joined, so callers of getInstance normally see gedi
     * already set.
     */
    public static PPComp instance = null;
    public GEDI gedi;

    public PPComp(Context context) {
        mContext = context;

        // The native library is initialised before SetDirectory and PP_Open, and Main.init runs
        // last.
        mInitializeThread = new Thread() {
            @Override
            public void run() {

                gedi = (GEDI) GEDI.getInstance(mContext);

                PPCompNative.PP_InitLib();

                SetDirectory();

                PPCompNative.PP_Open("01");

                Main.init(mContext);
            }
        };

        mInitializeThread.start();
    }

    /**
     * Synchronized so concurrent first calls build one instance; the context passed to later calls
     * is ignored.
     */
    public static synchronized PPComp getInstance(Context context) {

        if (instance == null) {
            PPComp aux = new PPComp(context);
            try {
                // If the join is interrupted, the instance is still published, possibly before
                // initialisation ends.
                aux.mInitializeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            instance = aux;
        }
        return instance;
    }

    @Override
    public void PP_SetKbd(Button ketF1F6, Button keyF1F6, Button keyF2F7,
                          Button keyF3F8, Button keyF4F9, Button keyF5F10, Button keyBackSpace,
                          Button keyEnter, Button keyYellow, Button keyGreen, Button keyUpDown,
                          Button keyRedBlue, Button keyClearCancel, Activity activity) {

        logger.log("PP_SetKbd()");

        try {
            // The info constructor takes keyGreen first and keyClearCancel before keyRedBlue,
            // unlike this method's parameter order; any exception, including a null gedi, is only
            // printed.
            gedi.getKBD().Set(new GEDI_KBD_st_Info(
                keyGreen,
                ketF1F6,
                keyF1F6,
                keyF2F7,
                keyF3F8,
                keyF4F9,
                keyF5F10,
                keyBackSpace,
                keyEnter,
                keyYellow,
                keyUpDown,
                keyClearCancel,
                keyRedBlue,
                activity
            ));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void PP_SelectLanguage(final LANGUAGE language) {

        // Runs off the caller's thread so the call does not block, yet the join keeps the
        // selection from running before PP_Open; no result is returned.
        Thread thread = new Thread() {
            @Override
            public void run() {

                try {
                    mInitializeThread.join();
                    PPCompNative.PP_SelectLanguage(language.getValue());
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        };

        thread.start();
    }

    @Override
    public void PP_SetGPinTout(final int timeout) throws PPCompException {

        // The timeout goes to native code unchanged, after initialisation, and the method returns
        // before it is applied.
        Thread thread = new Thread() {
            @Override
            public void run() {

                try {
                    mInitializeThread.join();
                    PPCompNative.PP_SetGPinTout(timeout);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        };

        thread.start();
    }

    @Override
    public String PP_GetVersion() {

        // Does not wait for the init thread, unlike the setters.
        return PPCompNative.GetVersion();
    }
}
