package br.com.alvonia.gedi.structs;

import android.app.Activity;
import android.widget.Button;

/**
 * Stand-in for the device library's keyboard struct: 13 keys and their activity, in the order
 * given.
 */
public class GEDI_KBD_st_Info {
    public final Button[] keys;
    public final Activity activity;

    public GEDI_KBD_st_Info(Button key0, Button key1, Button key2, Button key3, Button key4,
                            Button key5, Button key6, Button key7, Button key8, Button key9,
                            Button key10, Button key11, Button key12, Activity activity) {
        this.keys = new Button[]{key0, key1, key2, key3, key4, key5, key6, key7, key8, key9,
                key10, key11, key12};
        this.activity = activity;
    }
}
