/*
 * Holds a Gson-mapped company list read from the JSON key "companies".
 */
package co.lanvoria.erp.response;

import co.lanvoria.erp.retrofitmodel.GetCompanyListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompanyListResponse {

    /**
     * Stays null when the key is absent from the JSON, so callers must check before iterating.
     */
    @SerializedName("companies")
    @Expose
    private ArrayList<GetCompanyListModel> companies = null;

    public ArrayList<GetCompanyListModel> getCompanies() {
        return companies;
    }

    public void setCompanies(ArrayList<GetCompanyListModel> companies) {
        this.companies = companies;
    }

}
