package sg.cylera.sdkosp.sdk.listener;

import android.widget.TextView;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;

/**
 * This interface is a callback. It will be triggered when user clicks on different view in AddPlanMapInfoWindow.
 */
public interface CyleraPlanMapInfoWindowClickListener {
    /**
     * The TextView passed in is the button that was tapped, so the handler can update its label.
     */
    public void onAddBtnClick(CyleraPlace place, TextView textView);
    public void onStartHereBtnClick(CyleraPlace place, TextView textView);
}
