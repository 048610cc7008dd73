// Stand-in for JellyToggleButton's State enum (not the real library): which side the toggle's thumb is on.
package f.g.a;

public enum g_2 {
    LEFT,
    RIGHT
}
