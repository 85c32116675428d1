package sg.cylera.sdkosp.ui.fragment.plan.viewplanlist;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.Collections;
import java.util.List;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;

public class CyleraPromotionsFragment extends CyleraViewPlanListFragment {

    /**
     * Event type LIST_REFRESH_SEARCH_PROMOTIONS_EVENT replaces the list contents with the event
     * data, sorts them by natural order, and refreshes the adapter. A null or empty payload leaves
     * the list empty.
     */
    @Override
    public void onFragmentReceiveEvent(CommonEvent commonEvent) {
        super.onFragmentReceiveEvent(commonEvent);
        if (commonEvent.getEventType()==CyleraEventType.LIST_REFRESH_SEARCH_PROMOTIONS_EVENT){
            List list= (List) commonEvent.getData();
            if (data!=null){
                data.clear();
            }
            if (list!=null && list.size()>0){
                data.addAll(list);
            }
            Collections.sort(data);
            listAdapter.notifyDataSetChanged();
        }
    }
}
