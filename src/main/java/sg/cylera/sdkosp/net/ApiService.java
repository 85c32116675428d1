/*
 * Declares the backend's REST endpoints as a Retrofit interface, each method returning an
 * unexecuted Call for places, routes, categories, themes, itineraries, suggestions, tracking, app
 * events or vouchers. Paths are relative to the base URL of the Retrofit instance that creates the
 * interface, and typed bodies and responses need a converter on that instance. Methods taking a
 * RequestBody expect JSON already serialised by the caller, while the voucher methods take request
 * objects that the converter serialises.
 */
package sg.cylera.sdkosp.net;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import sg.cylera.sdkosp.sdk.model.netmodel.ClaimVoucherRequest;
import sg.cylera.sdkosp.sdk.model.netmodel.ClaimVoucherResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetThemeResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionArrayResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceByIdResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetUserVoucherResp;
import sg.cylera.sdkosp.sdk.model.netmodel.QueryRouteResp;
import sg.cylera.sdkosp.sdk.model.netmodel.VoucherRedeemRequest;

public interface ApiService {

    /**
     * Retrofit omits a query parameter whose value is null, so passing null sends the request with
     * no category filter.
     */
    @GET("places")
    Call<GetPlaceResp> getPlaces(@Query("category") String category);

    @GET("places/{id}")
    Call<GetPlaceByIdResp> getPlaceById(@Path("id") int id);

    /**
     * The key point[] appears twice, so Retrofit emits two point[] entries in argument order,
     * start then end; a null user_id or place id is left out of the query.
     */
    @GET("routes")
    Call<QueryRouteResp> queryRoutes(@Query("point[]") String start_point, @Query("point[]") String end_point, @Query("source") String source,
                                     @Query("user_id") String user_id, @Query("start_place_id") Integer start_place_id, @Query("end_place_id") Integer end_place_id);

    @GET("categories")
    Call<CyleraGetCategoryResp> getCategories();

    @GET("themes")
    Call<CyleraGetThemeResp> getThemes();

    @POST("itineraries")
    Call<CyleraPlanBuildResp> planCreate(@Body RequestBody requestBody);

    @GET("itineraries")
    Call<CyleraAllPlansResp> getAllPlans(@Query("user_id") String user_id);

    /**
     * The itinerary id goes into the path and user_id into the query, alongside the JSON body.
     */
    @PUT("itineraries/{id}")
    Call<CyleraPlanBuildResp> planUpdate(@Path("id") String id, @Body RequestBody requestBody, @Query("user_id") String user_id);

    @GET("itineraries/{id}")
    Call<CyleraPlanBuildResp> getPlan(@Path("id") String id);

    /**
     * Call<Void> returns no response body, so only the status tells the caller whether the request
     * succeeded.
     */
    @DELETE("itineraries/{id}")
    Call<Void> deletePlan(@Path("id") String id, @Query("user_id") String user_id);

    @POST("itineraries/auto_generate")
    Call<CyleraPlanBuildResp> autoGeneration(@Body RequestBody requestBody);

    @GET("itinerary_suggestions/{id}")
    Call<CyleraSuggestionResp> getSuggestionBySuggestionId(@Path("id") String suggestionId);

    @GET("itineraries/{id}/suggestions")
    Call<CyleraSuggestionArrayResp> pollingSuggestion(@Path("id") String id);

    @POST("itinerary_suggestions/{id}/mark_read")
    Call<Void> markSuggestionRead(@Path("id") String suggestion_id);

    @GET("places/buses")
    Call<GetPlaceResp> getBuses();

    /**
     * Same layout as planUpdate, with the path id, a user_id query parameter and a JSON body, but
     * it answers with the rebuilt plan.
     */
    @POST("itineraries/{id}/visit_place")
    Call<CyleraPlanBuildResp> visitPlaces(@Path("id") String id, @Query("user_id") String user_id, @Body RequestBody requestBody);

    /**
     * Sent as a GET with the warning id as a query parameter; the Void response means only the
     * status is reported.
     */
    @GET("itineraries/{id}/ignore_warning")
    Call<Void> ignoreWarning(@Path("id") String id, @Query("user_id") String user_id, @Query("itinerary_warning_id") String itinerary_warning_id);

    @GET("places/nearby")
    Call<GetPlaceResp> getNearbyPlace(@Query("lat") Double lat, @Query("lon") Double lon);

    @POST("app_events")
    Call<Void> reportArEvents(@Body RequestBody requestBody);

    @POST("itinerary_trackings")
    Call<Void> reportUserLocation(@Body RequestBody requestBody);

    @GET("user_vouchers")
    Call<GetUserVoucherResp> getUserVouchers(@Query("user_id") String user_id);

    @POST("place_vouchers/claim")
    Call<ClaimVoucherResp> claimVoucher(@Body ClaimVoucherRequest body);

    @POST("user_vouchers/validate_redeem_code")
    Call<Void> validateVoucherPassword(@Body VoucherRedeemRequest body);

    @POST("user_vouchers/redeem")
    Call<Void> redeemVoucher(@Body VoucherRedeemRequest requestBody);
}
