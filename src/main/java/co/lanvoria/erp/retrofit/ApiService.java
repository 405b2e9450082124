/*
 * Declares Retrofit GET calls that fetch JSON files relative to the Retrofit base URL and parse
 * them into the response classes. Purchase endpoints reuse the sale response types.
 */
package co.lanvoria.erp.retrofit;

import co.lanvoria.erp.response.CompanyListResponse;
import co.lanvoria.erp.response.OsSaleBillsResponse;
import co.lanvoria.erp.response.OverDueSaleBillsResponse;
import co.lanvoria.erp.response.SaleGraphResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    /**
     * Each returned Call runs once, via execute or enqueue; it must be cloned to repeat.
     */
    @GET("companyList.json")
    Call<CompanyListResponse> getCompanyList();

    @GET("OSSALEBILLS.json")
    Call<OsSaleBillsResponse> getOsSaleBills();

    @GET("OVERDUESALEBILLS.json")
    Call<OverDueSaleBillsResponse> getOverduesaleBills();

    /**
     * Purchase bills share the outstanding-sale JSON shape, so they parse into
     * OsSaleBillsResponse.
     */
    @GET("OSPURCHASEBILLS.json")
    Call<OsSaleBillsResponse> getPurchaseBills();

    /**
     * Overdue purchase bills parse into the same type as overdue sale bills.
     */
    @GET("OVERDUEPURCBILLS.json")
    Call<OverDueSaleBillsResponse> getOverduepurchaseBills();

    @GET("SalesGraph.json")
    Call<SaleGraphResponse> getSaleGraphJson();
}
