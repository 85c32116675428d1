/*
 * Builds the same success and error events as the plain callback but posts them sticky, so a
 * subscriber that registers later still gets the last one. Error bodies are passed on word for
 * word, with no text matching.
 */
package com.allenliu.library2.net;

import com.allenliu.library2.BaseApplication;
import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;

public class BaseCallBackStick<T> implements Callback<T> {

    private int eventType;

    public BaseCallBackStick(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        CommonEvent<T> event = new CommonEvent<T>();
        event.setEventType(eventType);
        event.setResponseCode(response.code());
        if (response.isSuccessful()) {
            event.setSuccessful(true);
            event.setMessage("OK");
            event.setData(response.body());
        } else {
            event.setSuccessful(false);
            if (response.errorBody() != null) {
                try {
                    event.setMessage(response.errorBody().string());
                } catch (Exception e) {
                    event.setMessage(BaseApplication.globalContext.getString(R.string.internal_error));
                }
            } else {
                event.setMessage(BaseApplication.globalContext.getString(R.string.hint_unknown_api_error));
            }
            event.setData(null);
        }
        // A sticky post replaces any earlier sticky CommonEvent, whatever its event type, because
        // EventBus keys sticky events by class.
        EventBus.getDefault().postSticky(event);

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        CommonEvent<T> event = new CommonEvent<T>();
        event.setEventType(eventType);
        event.setSuccessful(false);
        // Every failure gets this fixed English message; the throwable is ignored and the response
        // code stays unset.
        event.setMessage("Network Error.Please Try Again");
        EventBus.getDefault().postSticky(event);

    }

}
