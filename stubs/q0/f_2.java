// Stand-in for Room's InvalidationTracker observer wrapper (under its shrunk name).
package q0;

public class f_2 {
}
