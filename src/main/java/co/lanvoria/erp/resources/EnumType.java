/*
 * Shared contract for the app's enums: a numeric id and a display name, and the enums can be
 * serialized.
 */
package co.lanvoria.erp.resources;

import java.io.Serializable;

public interface EnumType extends Serializable {

    int getId();

    String getName();

}
