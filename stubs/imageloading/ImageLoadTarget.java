// Stand-in for Glide's CustomTarget (under the name the code uses).
package imageloading;

import android.graphics.drawable.Drawable;

/** Receives a load's resource, or its failure. */
public abstract class ImageLoadTarget {
    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onLoadSuccess(Object resource);
}
