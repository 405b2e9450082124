/*
 * Holds overdue bills parsed by Gson from the JSON array under "ledgers".
 */
package co.lanvoria.erp.response;

import co.lanvoria.erp.realm.pojo.OverDue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OverDueSaleBillsResponse {

    /**
     * Null if "ledgers" is missing; ApiService also uses this type for overdue purchase bills.
     */
    @SerializedName("ledgers")
    @Expose
    private ArrayList<OverDue> ledgers = null;

    public ArrayList<OverDue> getLedgers() {
        return ledgers;
    }

    public void setLedgers(ArrayList<OverDue> ledgers) {
        this.ledgers = ledgers;
    }


}
