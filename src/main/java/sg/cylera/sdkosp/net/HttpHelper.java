/*
 * Wraps the ApiService endpoints in static helpers that build request bodies and enqueue the calls
 * asynchronously. Most helpers hand the Call to a BaseCallBack carrying a CyleraEventType constant
 * or a caller-given event type, so results are told apart by that number. The others use inline
 * callbacks that store the response through the Cylera*Util classes or only log it. JSON bodies
 * are built by nesting the values in maps under one root key and serialising them with a new Gson.
 * Bus data is fetched by a self-rescheduling loop on the shared handler, and tickets are fetched
 * synchronously from a separately built ticket service on the Cylera thread pool.
 */
package sg.cylera.sdkosp.net;

import android.os.Handler;
import android.util.Log;

import com.allenliu.library2.eventbus.CommonEvent;
import com.allenliu.library2.net.BaseCallBack;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.ClaimVoucherRequest;
import sg.cylera.sdkosp.sdk.model.netmodel.ClaimVoucherRequestBody;
import sg.cylera.sdkosp.sdk.model.netmodel.ClaimVoucherResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetThemeResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionArrayResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetUserVoucherResp;
import sg.cylera.sdkosp.sdk.model.netmodel.QueryRouteResp;
import sg.cylera.sdkosp.sdk.model.netmodel.VoucherRedeemRequest;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraBusUtil;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;

public class HttpHelper {

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that first loads
     * HttpHelper, and that thread must have a Looper or class loading fails. The bus loop posts
     * its delayed runnables here.
     */
    private static Handler handler = new Handler();

    /**
     * Passing null as the category leaves that query parameter out, so all places are requested;
     * the caller picks the event type the result is tagged with.
     */
    public static void getAllPlaces(int eventType) {
        Call<GetPlaceResp> request = CyleraSDKApplication.apiService.getPlaces(null);
        request.enqueue(new BaseCallBack<GetPlaceResp>(eventType));
    }

    /**
     * Uses the same endpoint as getAllPlaces, filtered by category, with the fixed event type
     * GET_PLACE_BY_CATEGORY.
     */
    public static void getPlaceByCategory(String category) {
        Call<GetPlaceResp> request = CyleraSDKApplication.apiService.getPlaces(category);
        request.enqueue(new BaseCallBack<GetPlaceResp>(CyleraEventType.GET_PLACE_BY_CATEGORY));
    }

    public static void queryRoutes(String startPoint, String endPoint, String userId, Integer startPlaceId, Integer endPlaceId) {
        // Uses the fixed event type QUERY_PLACE_ROUTE and the source value "app".
        queryRoutes(startPoint, endPoint, userId, startPlaceId, endPlaceId, CyleraEventType.QUERY_PLACE_ROUTE);
    }

    /**
     * startPoint fills the first and endPoint the second point[] value of the repeated query key.
     * A null place id drops its parameter, so a route between raw points can pass null for both
     * ids.
     */
    public static void queryRoutes(String startPoint, String endPoint, String userId, Integer startPlaceId, Integer endPlaceId, int eventType) {
        Call<QueryRouteResp> request = CyleraSDKApplication.apiService.queryRoutes(startPoint, endPoint, "app", userId, startPlaceId, endPlaceId);
        request.enqueue(new BaseCallBack<QueryRouteResp>(eventType));
    }

    /**
     * The two overloads differ only in the event type: GET_ALL_CATEGORIES here, and the caller's
     * value in the one below.
     */
    public static void getCategories() {
        Call<CyleraGetCategoryResp> request = CyleraSDKApplication.apiService.getCategories();
        request.enqueue(new BaseCallBack<CyleraGetCategoryResp>(CyleraEventType.GET_ALL_CATEGORIES));
    }

    public static void getCategories(int eventType) {
        Call<CyleraGetCategoryResp> request = CyleraSDKApplication.apiService.getCategories();
        request.enqueue(new BaseCallBack<CyleraGetCategoryResp>(eventType));
    }

    public static void getThemes() {
        Call<CyleraGetThemeResp> request = CyleraSDKApplication.apiService.getThemes();
        request.enqueue(new BaseCallBack<CyleraGetThemeResp>(CyleraEventType.GET_THEMES));
    }

    /**
     * Wraps the plan under the root key itinerary, so the body is {"itinerary": {...}} with the
     * plan's fields as Gson serialises them, sent as application/json. Both planCreate overloads,
     * both planUpdate overloads and autoGeneration build their body this way.
     */
    public static void planCreate(CyleraPlan cyleraPlan) {
        Map<String, CyleraPlan> mapParam = new HashMap<>();
        mapParam.put("itinerary", cyleraPlan);
        String json = new Gson().toJson(mapParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Call<CyleraPlanBuildResp> request = CyleraSDKApplication.apiService.planCreate(requestBody);
        request.enqueue(new BaseCallBack<CyleraPlanBuildResp>(CyleraEventType.PLAN_CREATE));
    }

    /**
     * Builds the same body as the overload above; only the event type given to BaseCallBack
     * differs.
     */
    public static void planCreate(CyleraPlan cyleraPlan, int eventType) {
        Map<String, CyleraPlan> mapParam = new HashMap<>();
        mapParam.put("itinerary", cyleraPlan);
        String json = new Gson().toJson(mapParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Call<CyleraPlanBuildResp> request = CyleraSDKApplication.apiService.planCreate(requestBody);
        request.enqueue(new BaseCallBack<CyleraPlanBuildResp>(eventType));
    }

    /**
     * Hands the user's plans to BaseCallBack with GET_ALL_PLANS. getAllUserPlans calls the same
     * endpoint but stores the result instead of tagging it.
     */
    public static void getAllPlans(String userId) {
        Call<CyleraAllPlansResp> request = CyleraSDKApplication.apiService.getAllPlans(userId);
        request.enqueue(new BaseCallBack<CyleraAllPlansResp>(CyleraEventType.GET_ALL_PLANS));
    }

    public static void getAllPlans(String userId, int eventType) {
        Call<CyleraAllPlansResp> request = CyleraSDKApplication.apiService.getAllPlans(userId);
        request.enqueue(new BaseCallBack<CyleraAllPlansResp>(eventType));
    }

    /**
     * Hands the voucher list to BaseCallBack with GET_ALL_USER_VOUCHERS. getAndSaveAllUserVouchers
     * calls the same endpoint and stores the list locally instead.
     */
    public static void getAllUserVouchers(String userId){
        Call<GetUserVoucherResp> request = CyleraSDKApplication.apiService.getUserVouchers(userId);
        request.enqueue(new BaseCallBack<GetUserVoucherResp>(CyleraEventType.GET_ALL_USER_VOUCHERS));
    }

    /**
     * The user id is read from CyleraUserUtil at call time, not passed in.
     */
    public static void planUpdate(String id, CyleraPlan cyleraPlan) {
        Map<String, CyleraPlan> mapParam = new HashMap<>();
        mapParam.put("itinerary", cyleraPlan);
        String json = new Gson().toJson(mapParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // The plan id goes into the path, and the current user id is sent as the user_id query
        // parameter.
        Call<CyleraPlanBuildResp> request = CyleraSDKApplication.apiService.planUpdate(id, requestBody, CyleraUserUtil.getUserId());
        request.enqueue(new BaseCallBack<CyleraPlanBuildResp>(CyleraEventType.PLAN_UPDATE));
    }

    /**
     * Fetches one plan by id with no user_id parameter, unlike planUpdate and deletePlan.
     */
    public static void getPlan(String id, int eventType) {
        Call<CyleraPlanBuildResp> request = CyleraSDKApplication.apiService.getPlan(id);
        request.enqueue(new BaseCallBack<CyleraPlanBuildResp>(eventType));
    }

    /**
     * Builds the same request as the overload above but takes the callback from the caller. No
     * event type is involved, and the caller's Callback receives the CyleraPlanBuildResp response
     * or the failure directly.
     */
    public static void planUpdate(String id, CyleraPlan cyleraPlan, Callback callBack) {
        Map<String, CyleraPlan> mapParam = new HashMap<>();
        mapParam.put("itinerary", cyleraPlan);
        String json = new Gson().toJson(mapParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Call<CyleraPlanBuildResp> request = CyleraSDKApplication.apiService.planUpdate(id, requestBody, CyleraUserUtil.getUserId());
        request.enqueue(callBack);
    }

    /**
     * The response has no body, and the outcome goes to BaseCallBack as CYLERA_DELTE_PLAN.
     */
    public static void deletePlan(String id, String userId) {
        Call<Void> request = CyleraSDKApplication.apiService.deletePlan(id, userId);
        request.enqueue(new BaseCallBack<Void>(CyleraEventType.CYLERA_DELTE_PLAN));
    }

    /**
     * Posts the plan to the auto_generate endpoint, which answers in the same CyleraPlanBuildResp
     * shape as planCreate.
     */
    public static void autoGeneration(CyleraPlan cyleraPlan) {
        Map<String, CyleraPlan> mapParam = new HashMap<>();
        mapParam.put("itinerary", cyleraPlan);
        String json = new Gson().toJson(mapParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Call<CyleraPlanBuildResp> request = CyleraSDKApplication.apiService.autoGeneration(requestBody);
        request.enqueue(new BaseCallBack<CyleraPlanBuildResp>(CyleraEventType.CYLERA_AUTO_GENERATION));
    }

    /**
     * Fetches the suggestions listed under one plan id. Each call sends exactly one request, so
     * any repetition has to come from the caller.
     */
    public static void pollingSuggestion(String id) {
        Call<CyleraSuggestionArrayResp> request = CyleraSDKApplication.apiService.pollingSuggestion(id);
        request.enqueue(new BaseCallBack<CyleraSuggestionArrayResp>(CyleraEventType.POLLING_SUGGETSION));
    }

    /**
     * Looks a single suggestion up by its own id rather than by plan id.
     */
    public static void getSuggestionBySuggestionId(String suggestionId) {
        Call<CyleraSuggestionResp> request = CyleraSDKApplication.apiService.getSuggestionBySuggestionId(suggestionId);
        request.enqueue(new BaseCallBack<CyleraSuggestionResp>(CyleraEventType.GET_SUGGESTION_BY_ID));
    }

    /**
     * Posts with no body, and only the outcome is reported, as MARK_SUGGESTION_READ.
     */
    public static void markSuggestionRead(String suggestionId) {
        Call<Void> request = CyleraSDKApplication.apiService.markSuggestionRead(suggestionId);
        request.enqueue(new BaseCallBack<Void>(CyleraEventType.MARK_SUGGESTION_READ));
    }

    /**
     * trip_start_time is sent as enter_time and trip_end_time as leave_time, and each is added
     * only when non-null. For example, placeId 5 with only a start time yields place_visit holding
     * enter_time and place_id 5, with no leave_time key.
     */
    public static void markVisited(String id, Integer placeId, String trip_start_time, String trip_end_time) {
        Map<String, Object> placeVisitMap = new HashMap<>();
        if (trip_end_time != null)
            placeVisitMap.put("leave_time", trip_end_time);
        if (trip_start_time != null)
            placeVisitMap.put("enter_time", trip_start_time);
        placeVisitMap.put("place_id", placeId);
        Map<String, Map<String, Object>> mapParam = new HashMap<>();
        mapParam.put("place_visit", placeVisitMap);
        String json = new Gson().toJson(mapParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // The user id comes from CyleraUserUtil at call time, and the plan id goes into the path.
        Call<CyleraPlanBuildResp> request = CyleraSDKApplication.apiService.visitPlaces(id, CyleraUserUtil.getUserId(), requestBody);
        request.enqueue(new BaseCallBack<CyleraPlanBuildResp>(CyleraEventType.MARK_VISITED));
    }


    /**
     * The warning id travels as the itinerary_warning_id query parameter on a GET, and the result
     * is tagged IGNORE_WARNING.
     */
    public static void ignoreWarning(String id, String userId, String warningId) {
        Call<Void> request = CyleraSDKApplication.apiService.ignoreWarning(id, userId, warningId);
        request.enqueue(new BaseCallBack<Void>(CyleraEventType.IGNORE_WARNING));
    }

    /**
     * Stores the user's plans through CyleraUserUtil without posting any event. Failures,
     * unsuccessful responses and empty lists never reach saveUserPlans, so previously stored plans
     * stay as they were in those cases.
     */
    public static void getAllUserPlans(String userId) {
        Call<CyleraAllPlansResp> request = CyleraSDKApplication.apiService.getAllPlans(userId);
        request.enqueue(new Callback<CyleraAllPlansResp>() {
            @Override
            public void onResponse(Call<CyleraAllPlansResp> call, Response<CyleraAllPlansResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<CyleraPlanResult> results = response.body().itineraries;
                    if (results != null && !results.isEmpty()) {
                        CyleraUserUtil.saveUserPlans(userId, results);
                    }
                }
            }

            @Override
            public void onFailure(Call<CyleraAllPlansResp> call, Throwable t) {
            }
        });
    }

    public static void getAndSaveAllUserVouchers(String userId) {
        Call<GetUserVoucherResp> request = CyleraSDKApplication.apiService.getUserVouchers(userId);
        request.enqueue(new Callback<GetUserVoucherResp>() {
            @Override
            public void onResponse(Call<GetUserVoucherResp> call, Response<GetUserVoucherResp> response) {
                // Retrofit gives a null body for non-2xx responses, so this one check also covers
                // failed status codes. An empty list is not saved, which leaves earlier stored
                // vouchers in place.
                if (response.body() == null) {
                    return;
                }
                List userVoucherResults = response.body().user_vouchers;
                if (userVoucherResults != null && !userVoucherResults.isEmpty()) {
                    CyleraUserUtil.saveUserVouchers(userId, userVoucherResults);
                }
            }

            @Override
            public void onFailure(Call<GetUserVoucherResp> call, Throwable t) {

            }
        });
    }

    /**
     * Exposes the shared handler, so callers can post to or remove callbacks from the same queue
     * the bus loop uses.
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * Each call builds a new runnable and registers it with CyleraBusUtil, so the holder collects
     * one entry per polling cycle.
     */
    public static Runnable getBusRunnable() {
        // When the handler runs it, this sends the bus request. A successful response with a body
        // saves any buses returned and schedules the next cycle, and a failure also schedules the
        // next cycle. A non-2xx status or a null body does neither, so the loop stops there until
        // getBusAndSave is called again.
        Runnable busRunnable = () ->
                CyleraSDKApplication.apiService.getBuses().enqueue(new Callback<GetPlaceResp>() {
                    @Override
                    public void onResponse(Call<GetPlaceResp> call, Response<GetPlaceResp> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<CyleraPlace> cyleraPlaces = response.body().places;
                            if (cyleraPlaces != null && !cyleraPlaces.isEmpty()) {
                                CyleraBusUtil.save(cyleraPlaces);
                            }
                            getBusAndSave();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPlaceResp> call, Throwable t) {
                        getBusAndSave();
                    }
                });
        // The runnable is registered before it is returned, so the holder already has it by the
        // time getBusAndSave posts it.
        CyleraBusUtil.addRunnableToHolder(busRunnable);
        return busRunnable;
    }

    /**
     * Starts or continues the bus loop by scheduling one fresh runnable after the configured
     * pause, which postDelayed reads as milliseconds. The first request of a loop is therefore
     * delayed too: with a pause of 60000, the first bus request runs a minute after the call.
     */
    public static void getBusAndSave() {
        getHandler().postDelayed(getBusRunnable(), CyleraSDKApplication.getCyleraSDKConfig().getPauseRequestPlaceTime());
    }

    /**
     * Nests the values two levels deep, giving {"app_event":{"event_detail":{event_name,
     * device_id, user_id}}}. The device id is read from CyleraUserUtil rather than passed in. The
     * outcome is only logged, with no event posted and no retry.
     */
    public static void reportArEvents(String eventName, String userId) {
        Map<String, String> eventDetail = new HashMap<>();
        eventDetail.put("event_name", eventName);
        eventDetail.put("device_id", CyleraUserUtil.getDeviceId());
        eventDetail.put("user_id", userId);
        Log.e("device_id", CyleraUserUtil.getDeviceId());
        Map<String, Map<String, String>> eventDetailMap = new HashMap<>();
        eventDetailMap.put("event_detail", eventDetail);
        Map<String, Map<String, Map<String, String>>> appEventMap = new HashMap<>();
        appEventMap.put("app_event", eventDetailMap);
        String json = new Gson().toJson(appEventMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        CyleraSDKApplication.apiService.reportArEvents(requestBody).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                LogUtils.e("report_success");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                LogUtils.e("report_onFailure");
            }
        });
    }

    /**
     * Sends one location sample under the root key itinerary_tracking, with plan id, user id,
     * device id, lat and lng. The device id comes from CyleraUserUtil, and the outcome is only
     * logged.
     */
    public static void reportUserLocation(String planId, String userId, Double lat, Double lng) {
        Map<String, Object> trackingDetail = new HashMap<>();
        trackingDetail.put("itinerary_id", planId);
        trackingDetail.put("user_id", userId);
        trackingDetail.put("device_id", CyleraUserUtil.getDeviceId());
        trackingDetail.put("lat", lat);
        trackingDetail.put("lng", lng);
        Map<String, Map<String, Object>> trackingMap = new HashMap<>();
        trackingMap.put("itinerary_tracking", trackingDetail);
        String json = new Gson().toJson(trackingMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        CyleraSDKApplication.apiService.reportUserLocation(requestBody).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                LogUtils.e("report_success");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                LogUtils.e("report_onFailure");
            }
        });
    }

    /**
     * Uses the default event type CLAIM_VOUCHER.
     */
    public static void claimVoucher(String user_id, int itinerary_suggestion_id, int claim_voucher_id, List<Integer> soft_rejected_voucher_ids) {
        claimVoucher(user_id, itinerary_suggestion_id, claim_voucher_id, soft_rejected_voucher_ids, CyleraEventType.CLAIM_VOUCHER);
    }

    /**
     * Sets claim_voucher_id and soft_rejected_voucher_ids from the arguments and sets
     * rejected_voucher_ids to null explicitly, then wraps them under place_voucher. The result
     * goes to BaseCallBack with the given event type.
     */
    public static void claimVoucher(String user_id, int itinerary_suggestion_id, int claim_voucher_id, List<Integer> soft_rejected_voucher_ids, int eventType) {
        ClaimVoucherRequestBody placeVoucher = new ClaimVoucherRequestBody();
        placeVoucher.user_id = user_id;
        placeVoucher.itinerary_suggestion_id = itinerary_suggestion_id;
        placeVoucher.rejected_voucher_ids = null;
        placeVoucher.claim_voucher_id = claim_voucher_id;
        placeVoucher.soft_rejected_voucher_ids = soft_rejected_voucher_ids;
        ClaimVoucherRequest requestBody = new ClaimVoucherRequest();
        requestBody.place_voucher = placeVoucher;
        CyleraSDKApplication.apiService.claimVoucher(requestBody).enqueue(new BaseCallBack<ClaimVoucherResp>(eventType));
    }

    /**
     * Posts to the same claim endpoint as claimVoucher but fills rejected_voucher_ids instead.
     * claim_voucher_id and soft_rejected_voucher_ids keep whatever defaults
     * ClaimVoucherRequestBody gives them, and the result is tagged GIVEUP_VOUCHER.
     */
    public static void giveUpVouchers(String user_id, int itinerary_suggestion_id, List<Integer> rejected_voucher_ids) {
        ClaimVoucherRequestBody placeVoucher = new ClaimVoucherRequestBody();
        placeVoucher.user_id = user_id;
        placeVoucher.itinerary_suggestion_id = itinerary_suggestion_id;
        placeVoucher.rejected_voucher_ids = rejected_voucher_ids;
        ClaimVoucherRequest requestBody = new ClaimVoucherRequest();
        requestBody.place_voucher = placeVoucher;
        CyleraSDKApplication.apiService.claimVoucher(requestBody).enqueue(new BaseCallBack<ClaimVoucherResp>(CyleraEventType.GIVEUP_VOUCHER));
    }

    /**
     * Builds the same VoucherRedeemRequest as redeemVoucher, minus number_of_pax, and posts it to
     * the validate endpoint. The response has no body, so only its status carries the outcome.
     */
    public static void validateVoucherPassword(int user_voucher_id, String redeem_code, String user_id) {
        VoucherRedeemRequest requestBody = new VoucherRedeemRequest();
        requestBody.user_id = user_id;
        requestBody.redeem_code = redeem_code;
        requestBody.user_voucher_id = user_voucher_id;
        CyleraSDKApplication.apiService.validateVoucherPassword(requestBody).enqueue(new BaseCallBack<Void>(CyleraEventType.VALIDATE_VOUCHER_PASSWORD));
    }

    /**
     * Uses the same request fields as validateVoucherPassword plus number_of_pax, posted to the
     * redeem endpoint and tagged REDEEM_VOUCHER.
     */
    public static void redeemVoucher(int user_voucher_id, String redeem_code, String user_id, int number_of_pax) {
        VoucherRedeemRequest requestBody = new VoucherRedeemRequest();
        requestBody.user_id = user_id;
        requestBody.redeem_code = redeem_code;
        requestBody.user_voucher_id = user_voucher_id;
        requestBody.number_of_pax = number_of_pax;
        CyleraSDKApplication.apiService.redeemVoucher(requestBody).enqueue(new BaseCallBack<Void>(CyleraEventType.REDEEM_VOUCHER));
    }

    /**
     * Fetches all places, since the null category leaves the filter out, and stores a non-empty
     * list through CyleraPlaceUtil. Failures and empty results store nothing, and no event is
     * posted.
     */
    public static void getPlace() {
        Call<GetPlaceResp> request = CyleraSDKApplication.apiService.getPlaces(null);
        request.enqueue(new Callback<GetPlaceResp>() {
            @Override
            public void onResponse(Call<GetPlaceResp> call, Response<GetPlaceResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<CyleraPlace> cyleraPlaces = response.body().places;
                    if (cyleraPlaces != null && !cyleraPlaces.isEmpty()) {
                        CyleraPlaceUtil.savePlaces(cyleraPlaces);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPlaceResp> call, Throwable t) {

            }
        });
    }

    /**
     * Stores a non-empty category list through CyleraCategoryUtil. Failures, unsuccessful
     * responses and empty lists store nothing, and no event is posted.
     */
    public static void getCategoriesAndSave() {
        Call<CyleraGetCategoryResp> request = CyleraSDKApplication.apiService.getCategories();
        request.enqueue(new Callback<CyleraGetCategoryResp>() {
            @Override
            public void onResponse(Call<CyleraGetCategoryResp> call, Response<CyleraGetCategoryResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List cyleraCategories = response.body().categories;
                    if (cyleraCategories != null && !cyleraCategories.isEmpty()) {
                        CyleraCategoryUtil.saveCategories(response.body().categories);
                    }
                }
            }

            @Override
            public void onFailure(Call<CyleraGetCategoryResp> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, separate from the one behind
     * CyleraSDKApplication.apiService. It uses 30-second connect and read timeouts and retries on
     * connection failure, and its first interceptor adds the JSON content type, API version 2.0
     * and a subscription key header to each request.
     */
    private static TicketService getTicketService() {
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Api-Version", "2.0")
                            .addHeader("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY");
                    return chain.proceed(requestBuilder.build());
                });

        // Added after the header interceptor, so the logged requests include those headers. BODY
        // level logs the headers and full bodies of requests and responses.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(logging);
        // The base URL comes from the string resource cylera_api_ticket_baseurl, read through the
        // SDK context, and Gson converts the ticket responses.
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(CyleraSDK.getContext().getString(R.string.cylera_api_ticket_baseurl)).client(httpClient.build())
                        .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        return retrofit.create(TicketService.class);
    }

    /**
     * Requests tickets for the ticketed places of every locally saved plan and posts each result as
     * event GET_TICKET.
     */
    public static void getTickets() {

        // execute() below is synchronous, so this work must stay off the main thread. That is why
        // it runs on the Cylera thread pool.
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                List<CyleraPlanResult> localPlans = CyleraPlanUtil.getPlans();
                TicketService service = getTicketService();
                // With no saved plans, the run ends here without sending a request or posting an
                // event.
                if (localPlans == null || localPlans.size() == 0) {
                    return;
                }
                // Each plan with at least one ticketed place gets its own synchronous request,
                // sent one after another. Plans without places, or without ticketed places, are
                // skipped.
                for (CyleraPlanResult plan : localPlans) {
                    if (plan.places == null || plan.places.size() <= 0) {
                        continue;
                    }
                    List<Integer> levelOneIds = new ArrayList<>();
                    for (CyleraPlace place : plan.places) {
                        // has_ticket is a nullable Boolean, and null counts as no ticket. For
                        // example, three places flagged true, null and true add two level_one_id
                        // values.
                        if (place.has_ticket != null && place.has_ticket == true) {
                            levelOneIds.add(place.level_one_id);
                        }
                    }
                    if (levelOneIds.isEmpty()) {
                        continue;
                    }
                    Map<String, Object> param = new HashMap<>();
                    param.put("itinerary_id", plan.id);
                    param.put("attractions", levelOneIds);
                    // The body for each plan holds itinerary_id, the collected ids as attractions,
                    // the plan's trip_start_time as formatted by CyleraSDKUtil.formatVisitDate,
                    // and the current user id.
                    param.put("visit_date", CyleraSDKUtil.formatVisitDate(plan.trip_start_time));
                    param.put("user_id", CyleraUserUtil.getUserId());
                    String jsonString = new Gson().toJson(param);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
                    Response<CyleraTicketResp> resp = null;
                    try {
                        // An IOException is caught per plan, so one failed request does not stop
                        // the loop over the remaining plans.
                        resp = service.getTickets(body).execute();
                        if (null != resp) {
                            // Both the HTTP status and the status code inside the body must be 200
                            // before an event is posted. Any other outcome posts nothing, so
                            // listeners receive no failure event.
                            if (resp.code() == 200) {
                                CyleraTicketResp ticketResp = resp.body();
                                if (ticketResp.getStatus().getCode() == 200) {
                                    CommonEvent message = new CommonEvent<>();
                                    message.setSuccessful(true);
                                    message.setEventType(CyleraEventType.GET_TICKET);
                                    message.setData(ticketResp.getData());
                                    // Posts one event per plan, so listeners of event GET_TICKET
                                    // may receive several events from one getTickets call.
                                    EventBus.getDefault().post(message);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
