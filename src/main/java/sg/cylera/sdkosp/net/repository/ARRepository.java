/*
 * Serves a process-wide instance that asks the API for the places near a point. Each call starts
 * an asynchronous request and returns live data that later receives one ResultType: a success
 * flag, a place list on success, or a message on failure.
 */
package sg.cylera.sdkosp.net.repository;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sg.cylera.sdkosp.architecture.ResultType;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.LatLng;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;

/**
 * Fetches what the AR screens show, answering through live data.
 */
public class ARRepository {

    /**
     * Created when the class loads and shared by every caller.
     */
    private static final ARRepository INSTANCE = new ARRepository();

    public static ARRepository getInstance() {
        return INSTANCE;
    }

    /** The places near the point, or the failure's message. */
    public MutableLiveData<ResultType<List<CyleraPlace>>> getNearbyPlace(LatLng latLng) {
        // A new holder on each call, so callers do not see each other's results; it has no value
        // until the callback posts one.
        MutableLiveData<ResultType<List<CyleraPlace>>> data = new MutableLiveData<>();
        // Runs asynchronously, so the method returns before any result. A null latLng throws
        // NullPointerException here.
        CyleraSDKApplication.apiService.getNearbyPlace(latLng.getLat(), latLng.getLng()).enqueue(new Callback<GetPlaceResp>() {
            @Override
            public void onResponse(Call<GetPlaceResp> call, Response<GetPlaceResp> response) {
                // A non-2xx status or an empty body is reported as a failure, carrying the HTTP
                // status message.
                if (response.isSuccessful() && response.body() != null) {
                    data.postValue(new ResultType<>(true, response.body().places, null));
                } else {
                    data.postValue(new ResultType<>(false, null, response.message()));
                }
            }

            @Override
            public void onFailure(Call<GetPlaceResp> call, Throwable t) {
                // Network or conversion errors end up here; getMessage can be null.
                data.postValue(new ResultType<>(false, null, t.getMessage()));
            }
        });
        return data;
    }
}
