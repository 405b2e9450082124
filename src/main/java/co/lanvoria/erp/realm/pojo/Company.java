/*
 * Holds a company's numeric code and name as a Realm object, and turns a JSON response array into
 * a list of them. getCompanyList reads each element's "CmpCode" and "CompanyName" into a
 * CompanyView, then copies both into a new Company. The objects are built with new and are not
 * written to any Realm here.
 */
package co.lanvoria.erp.realm.pojo;

import co.lanvoria.erp.util.CompanyView;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Company extends RealmObject {

    private Integer CmpCode;

    private String CompanyName;

    public Company() {
    }

    public Integer getCmpCode() {
        return this.CmpCode;
    }

    public void setCmpCode(Integer cmpCode) {
        CmpCode = cmpCode;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * Null elements are skipped. A missing key or bad code ends the whole loop through the catch,
     * so the caller gets only the companies read before that element. An empty array gives an
     * empty list.
     */
    public static List<Company> getCompanyList(JSONArray responseArray) {
        List<Company> companyList = new ArrayList<>();
        try {
            for (int i = 0; i < responseArray.length(); i++) {
                if (responseArray.get(i) != null) {
                    CompanyView companyView = new CompanyView();
                    // The code is read as a string and converted with Integer.parseInt, so "12"
                    // becomes 12, while a non-numeric value throws NumberFormatException.
                    companyView.setCmpCode(
                            Integer.parseInt(
                                    responseArray.getJSONObject(i).getString("CmpCode")
                                                      )
                    );
                    companyView.setCompanyName(
                            responseArray.getJSONObject(i).getString("CompanyName")
                    );
                    Company company = new Company();
                    company.setCmpCode(companyView.getCmpCode());
                    company.setCompanyName(companyView.getCompanyName());
                    companyList.add(company);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return companyList;
    }
}
