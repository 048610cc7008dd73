/*
 * Event with no data; its type alone is the signal.
 */
package app.events;

public class ConnectEvent {
}
