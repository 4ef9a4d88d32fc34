/*
 * Keeps one static TerminalSettings, which init builds from the given context and a new EmvCore.
 * The field stays null until init runs, and each later call replaces it with a fresh object.
 */
package br.com.alvonia.epwp;

import android.content.Context;

import br.com.alvonia.epwp.util.TerminalSettings;
import sdk4.wangpos.libemvbinder.EmvCore;

/**
 * Starts epwp: the terminal settings, read from disk and applied to a new EMV kernel connection.
 */
public class Main {
    public static TerminalSettings terminalSettings;

    public static void init(Context context) {
        terminalSettings = new TerminalSettings(context, new EmvCore(context));
    }
}
