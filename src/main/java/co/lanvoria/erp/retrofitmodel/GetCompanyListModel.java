/*
 * Carries one company's code and name as parsed by Gson from the company list JSON.
 */
package co.lanvoria.erp.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCompanyListModel {

    /**
     * A primitive int, so it reads 0 when "cmpcode" is missing.
     */
    @SerializedName("cmpcode")
    @Expose
    private int cmpcode;

    /**
     * Null when the key is absent.
     */
    @SerializedName("cmpName")
    @Expose
    private String cmpName;

    public int getCmpcode() {
        return cmpcode;
    }

    public void setCmpcode(int cmpcode) {
        this.cmpcode = cmpcode;
    }

    public String getCmpName() {
        return cmpName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

}
