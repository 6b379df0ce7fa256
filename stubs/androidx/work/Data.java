// Stand-in for WorkManager's Data: b reads a string by key.
package androidx.work;

public interface Data {
    String b(String key);
}
