// Stand-in for JellyToggleButton's State enum (not the real library): which side the toggle's thumb is on.
package com.nightonke.jellytogglebutton;

/**
 * Settled sides only; the library adds LEFT_TO_RIGHT and RIGHT_TO_LEFT.
 */
public enum State {
    LEFT,
    RIGHT
}
