/*
 * Wraps one sales-graph record that Gson reads from the JSON key "ledgers".
 */
package co.lanvoria.erp.response;

import co.lanvoria.erp.retrofitmodel.SaleGraphModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaleGraphResponse {

    /**
     * Unlike the bill responses, "ledgers" here is mapped to a single object, not an array.
     */
    @SerializedName("ledgers")
    @Expose
    private SaleGraphModel saleGraphModel;

    public SaleGraphModel getSaleGraphModel() {
        return saleGraphModel;
    }

    public void setSaleGraphModel(SaleGraphModel saleGraphModel) {
        this.saleGraphModel = saleGraphModel;
    }

}
