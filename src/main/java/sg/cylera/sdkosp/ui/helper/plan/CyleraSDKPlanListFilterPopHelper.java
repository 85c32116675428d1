/*
 * Plan-list filter popup that, on an item tap, calls search with the show-all flag and position
 * when the context is a CyleraSDKCreatePlanListActivity. The category name is not passed, and
 * other contexts ignore the tap.
 */
package sg.cylera.sdkosp.ui.helper.plan;

import android.content.Context;

import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKCreatePlanListActivity;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterBasePopHelper;

public class CyleraSDKPlanListFilterPopHelper extends CyleraSDKFilterBasePopHelper {
    public CyleraSDKPlanListFilterPopHelper(Context context) {
        super(context);


    }

    @Override
    protected void popItemClick(boolean showAll, int pos, String catename) {
        if (this.context instanceof CyleraSDKCreatePlanListActivity) {
            ((CyleraSDKCreatePlanListActivity) this.context).search(showAll, pos);
        }

    }
}
