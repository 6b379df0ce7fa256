package callbacks;

import android.util.Log;

import com.google.android.gms.internal.ads.Td;

/**
 * Hears that the user earned a rewarded ad's reward (10: the sticker screen's unlock dialog).
 */
public final class IndexedCallback implements Td.OnUserEarnedRewardListener {
    public final int index;

    public IndexedCallback(int index, Object target) {
        this.index = index;
    }

    @Override
    public void onUserEarnedReward() {
        Log.d("IndexedCallback", "The user earned the reward (" + index + ")");
    }
}
