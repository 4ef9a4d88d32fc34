package br.com.alvonia.gedi;

import android.content.Context;

import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

/**
 * Stand-in for the terminal's device library: one instance, whose keyboard keeps the info it was
 * given.
 */
public class GEDI {
    private static GEDI instance;

    private final KBD kbd = new KBD();

    public static synchronized GEDI getInstance(Context context) {
        if (instance == null) {
            instance = new GEDI();
        }
        return instance;
    }

    public KBD getKBD() {
        return kbd;
    }

    public static class KBD {
        public GEDI_KBD_st_Info info;

        public void Set(GEDI_KBD_st_Info info) {
            this.info = info;
        }
    }
}
