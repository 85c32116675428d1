package sg.cylera.sdkosp.ui.fragment.plan;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;

/** The plan tests' way in: the host embeds the all-plans fragment, as a host app does. */
public abstract class PlanTestSupport extends SdkTestSupport {

    protected AppCompatActivity planHost;

    /** Returns the Scheduled tab once it lists that many plans. */
    protected CyleraPlanFragment scheduledPlans(String userId, CyleraPresentTutorialListener tutorials, int plans) {
        return plansTab(userId, tutorials, plans, 0);
    }

    /** Returns the tab of that type (0 Scheduled, 1 History) once it lists that many plans. */
    protected CyleraPlanFragment plansTab(String userId, CyleraPresentTutorialListener tutorials, int plans, int type) {
        awaitSession();
        planHost = (AppCompatActivity) host();
        planHost.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CyleraSDK.getSDKManager().getAllPlanFragment(userId, tutorials)).commitNow();
        CyleraPlanFragment[] scheduled = new CyleraPlanFragment[1];
        idleUntil(() -> {
            for (Fragment f : planHost.getSupportFragmentManager().getFragments()) {
                if (f instanceof CyleraPlanFragment && f.getArguments().getInt("type") == type) {
                    scheduled[0] = (CyleraPlanFragment) f;
                }
            }
            return scheduled[0] != null && count(scheduled[0].binding.recyclerview) == plans;
        });
        return scheduled[0];
    }
}
