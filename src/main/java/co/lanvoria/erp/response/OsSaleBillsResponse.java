package co.lanvoria.erp.response;

import co.lanvoria.erp.realm.pojo.Outstanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OsSaleBillsResponse {

    @SerializedName("ledgers")
    @Expose
    private ArrayList<Outstanding> getOsSalesListModels = null;

    public ArrayList<Outstanding> getOsSalesListModels() {
        return getOsSalesListModels;
    }

    public void setGetOsSalesListModels(ArrayList<Outstanding> getOsSalesListModels) {
        this.getOsSalesListModels = getOsSalesListModels;
    }
}
