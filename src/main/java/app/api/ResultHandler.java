/*
 * Declares no methods; ResponseCallback casts its listener to ServerNameSetter.
 */
package app.api;

public interface ResultHandler {

}
