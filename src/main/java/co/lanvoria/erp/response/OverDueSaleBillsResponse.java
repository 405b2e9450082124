package co.lanvoria.erp.response;

import co.lanvoria.erp.realm.pojo.OverDue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OverDueSaleBillsResponse {

    @SerializedName("ledgers")
    @Expose
    private ArrayList<OverDue> getDueSaleListModels = null;

    public ArrayList<OverDue> getGetDueSaleListModels() {
        return getDueSaleListModels;
    }

    public void setGetDueSaleListModels(ArrayList<OverDue> getDueSaleListModels) {
        this.getDueSaleListModels = getDueSaleListModels;
    }


}
