package co.lanvoria.erp.response;

import co.lanvoria.erp.retrofitmodel.GetCompanyListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompanyListResponse {

    @SerializedName("companies")
    @Expose
    private ArrayList<GetCompanyListModel> getCompanyListModel = null;

    public ArrayList<GetCompanyListModel> getGetCompanyListModel() {
        return getCompanyListModel;
    }

    public void setGetCompanyListModel(ArrayList<GetCompanyListModel> getCompanyListModel) {
        this.getCompanyListModel = getCompanyListModel;
    }

}
