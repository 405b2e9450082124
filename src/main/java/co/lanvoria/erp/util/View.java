/*
 * Marker interface declaring no methods; any type implementing it also becomes Serializable.
 */
package co.lanvoria.erp.util;

import java.io.Serializable;

public interface View extends Serializable {
}
