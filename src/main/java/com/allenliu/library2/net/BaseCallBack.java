/*
 * Turns each Retrofit result into a CommonEvent and posts it on the default EventBus. The event
 * type given at construction lets subscribers tell requests apart. Successful responses carry the
 * body and the message "OK". HTTP errors and transport failures carry null data and a message
 * picked by matching known texts from string resources.
 */
package com.allenliu.library2.net;

import android.text.TextUtils;

import com.allenliu.library2.BaseApplication;
import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;

public class BaseCallBack<T> implements Callback<T> {

    private int eventType;

    public BaseCallBack(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        CommonEvent<T> event = new CommonEvent<T>();
        event.setEventType(eventType);
        // The HTTP code is set for both success and error; onFailure leaves it unset because there
        // is no response.
        event.setResponseCode(response.code());
        if (response.isSuccessful()) {
            event.setSuccessful(true);
            event.setMessage("OK");
            event.setData(response.body());
        } else {
            event.setSuccessful(false);
            if (response.errorBody() != null) {
                try {
                    String resString = response.errorBody().string();
                    // The error body is read once. If it contains the verification-failure text,
                    // the message becomes exactly that resource text; otherwise the raw body is
                    // passed on.
                    if (!TextUtils.isEmpty(resString) && resString.contains(BaseApplication.globalContext.getString(R.string.ping_verified_fail))) {
                        event.setMessage(BaseApplication.globalContext.getString(R.string.ping_verified_fail));
                    } else {
                        event.setMessage(resString);
                    }
                } catch (Exception e) {
                    // Reading the body can throw, and then a generic internal-error text is used.
                    event.setMessage(BaseApplication.globalContext.getString(R.string.internal_error));
                }
            } else {
                // An error response without a body gets the unknown-API-error text.
                event.setMessage(BaseApplication.globalContext.getString(R.string.hint_unknown_api_error));
            }
            event.setData(null);
        }
        EventBus.getDefault().post(event);

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        CommonEvent<T> event = new CommonEvent<T>();
        event.setEventType(eventType);
        event.setSuccessful(false);
        // A null throwable leaves the message unset. Otherwise the verification-failure text is
        // checked first, then the no-internet text, which maps to a separate not-connected
        // message. Any other message is passed through as is, and may be null.
        if (t != null) {


            if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains(BaseApplication.globalContext.getString(R.string.ping_verified_fail))) {
                event.setMessage(BaseApplication.globalContext.getString(R.string.ping_verified_fail));
            } else if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains(BaseApplication.globalContext.getString(R.string.fdf_no_internet))) {
                event.setMessage(BaseApplication.globalContext.getString(R.string.fdf_not_connceted_to_internet));
            } else {
                event.setMessage(t.getMessage());
            }
        }
        EventBus.getDefault().post(event);

    }

}
