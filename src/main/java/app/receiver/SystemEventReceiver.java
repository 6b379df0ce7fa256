/*
 * Broadcasts are handled according to the mode fixed at construction, in one of two ways. One path
 * clears shared static flags under a lock, logs, then calls d_2.O with the context. The other path
 * copies an HDMI audio plug state into the static field ow.m.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.Re;
import com.google.android.gms.internal.ads.ow;

/**
 * Mode 0 resets the ad debug logging state; any other mode tracks the HDMI audio plug state.
 */
public final class SystemEventReceiver extends BroadcastReceiver {
    public final int mode;

    public SystemEventReceiver() {
        // Mode 1 makes onReceive take the default branch.
        this.mode = 1;
    }

    // The argument only selects this constructor; the receiver always runs in mode 0.
    public SystemEventReceiver(int mode) {
        this.mode = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int extra;
        switch (this.mode) {
            case 0:
                // Both flags are cleared while holding Qe.b's lock, so code synchronized on it
                // never sees only one cleared.
                synchronized (Qe.b) {
                    Qe.c = false;
                    Qe.d = false;
                    Re.g("Ad debug logging enablement is out of date.");
                }
                d_2.O(context);
                return;
            default:
                if (intent.getAction() == "android.media.action.HDMI_AUDIO_PLUG") {
                    extra = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    // Extra value 0 stores 1 and 1 stores 2; any other value, including the
                    // default -1 when the extra is absent, leaves ow.m unchanged.
                    if (extra == 0) {
                        ow.m = 1;
                        break;
                    } else if (extra == 1) {
                        ow.m = 2;
                        break;
                    }
                }
                break;
        }
    }
}
