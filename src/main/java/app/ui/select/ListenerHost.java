/*
 * Empty class with no members or behavior of its own.
 */
package app.ui.select;

public class ListenerHost {
}
