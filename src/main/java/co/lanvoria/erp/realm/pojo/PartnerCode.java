/*
 * Realm model pairing an integer key with a string value, read and written only through its
 * accessors.
 */
package co.lanvoria.erp.realm.pojo;

import io.realm.RealmObject;

public class PartnerCode extends RealmObject {

    Integer key;
    String value;

    public PartnerCode() {
    }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public Integer getKey() { return key; }
    public void setKey(Integer key) { this.key = key;
    }


}
