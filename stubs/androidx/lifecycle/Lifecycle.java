// Stand-in for AndroidX Lifecycle: only the Event value the app observes.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event { ON_START }
}
