package sg.cylera.sdkosp.sdk.listener;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraIndex;

/**
 * This interface is a event listener. It will trigger when the user clicks the "Book" button.
 */
public interface MyPlanBookNowListener {
    /**
     * When the user click "Book" button, this method will be executed.
     * @param cyleraIndices used to recognize the booking place
     */
    public void onBookButtonClick(List<CyleraIndex> cyleraIndices);
}
