/*
 * Shows the my-plan layout and does nothing more, since init is empty, so the screen displays only
 * what the layout defines.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.os.Bundle;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;

public class CyleraSDKMyPlanActivity extends CyleraSDKBaseActivity {

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cylera_sdkmy_plan);
        init();
    }
}
