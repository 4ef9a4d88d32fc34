/*
 * Declares the pinpad calls an app makes, for subclasses to implement. It also holds the context,
 * initialization thread and logger those implementations share. SetDirectory reads mContext, so a
 * subclass must set the context before calling it, or the call fails with a NullPointerException.
 */
package br.com.alvonia.ppcomp;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import br.com.alvonia.ppcomp.enums.LANGUAGE;

/**
 * The pinpad calls apps make, and what PPComp's initialization shares with them.
 */
public abstract class PPCompBase {

    protected Context mContext;
    protected Thread mInitializeThread;
    /**
     * Final and created per instance, so every pinpad object has its logger from construction
     * onward.
     */
    protected final Logger logger = new Logger();

    /**
     * Hands the app's files directory to the native library.
     */
    protected void SetDirectory() {
        PPCompNative.SetDirectory(mContext.getFilesDir().getAbsolutePath());
    }

    public abstract void PP_SetKbd(Button ketF1F6, Button keyF1F6, Button keyF2F7,
                                   Button keyF3F8, Button keyF4F9, Button keyF5F10, Button keyBackSpace,
                                   Button keyEnter, Button keyYellow, Button keyGreen, Button keyUpDown,
                                   Button keyRedBlue, Button keyClearCancel, Activity activity);

    public abstract void PP_SelectLanguage(LANGUAGE language);

    public abstract void PP_SetGPinTout(int timeout) throws PPCompException;

    public abstract String PP_GetVersion();
}
