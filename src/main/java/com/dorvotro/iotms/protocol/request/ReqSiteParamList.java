/*
 * Retrofit endpoint for a site parameter list. The map adds any extra query parameters, and
 * Retrofit sends each site id as a repeated site_id query parameter.
 */
package com.dorvotro.iotms.protocol.request;

import com.dorvotro.iotms.protocol.response.RspSiteParamList;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ReqSiteParamList {

    @GET("/v1.0/site/parameter/list")
    Call<RspSiteParamList> siteParamList(@QueryMap Map<String, Object> paramMap,
                                         @Query("site_id") long... siteIds);
}
