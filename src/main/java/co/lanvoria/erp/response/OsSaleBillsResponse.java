/*
 * Holds outstanding bills parsed by Gson from the JSON array under "ledgers".
 */
package co.lanvoria.erp.response;

import co.lanvoria.erp.realm.pojo.Outstanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OsSaleBillsResponse {

    /**
     * Null if the JSON lacks "ledgers"; ApiService reuses this type for purchase bills too.
     */
    @SerializedName("ledgers")
    @Expose
    private ArrayList<Outstanding> ledgers = null;

    public ArrayList<Outstanding> getLedgers() {
        return ledgers;
    }

    public void setLedgers(ArrayList<Outstanding> ledgers) {
        this.ledgers = ledgers;
    }
}
