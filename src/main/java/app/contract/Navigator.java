/*
 * Empty interface declaring no methods; selection fragments keep a field of it.
 */
package app.contract;

public interface Navigator {


}
