/*
 * Empty marker interface declaring nothing, so any class can implement it.
 */
package app.contract.tag;

public interface ServerTag {
}
