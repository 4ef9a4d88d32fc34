package br.com.alvonia.ppcomp;

/**
 * Stand-in for the pinpad's native library, which this class binds on the terminal and which
 * can't run here. Each call keeps what it was given.
 */
public class PPCompNative {
    public static volatile boolean initialized;
    public static volatile String directory;
    public static volatile String port;
    public static volatile int language;
    public static volatile int timeout;

    public static void PP_InitLib() {
        initialized = true;
    }

    public static void SetDirectory(String path) {
        directory = path;
    }

    public static void PP_Open(String com) {
        port = com;
    }

    public static void PP_SelectLanguage(int value) {
        language = value;
    }

    public static void PP_SetGPinTout(int seconds) {
        timeout = seconds;
    }

    public static String GetVersion() {
        return "PPCompNative stand-in 1.0";
    }
}
