package sg.cylera.sdkosp.ui.fragment.plan;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;

/** The plan tests' way in: the host embeds the all-plans fragment, as a host app does. */
public abstract class PlanTestSupport extends SdkTestSupport {

    protected AppCompatActivity planHost;

    /** Returns the Scheduled tab once it lists that many plans. */
    protected CyleraPlanFragment scheduledPlans(String userId, CyleraPresentTutorialListener tutorials, int plans) {
        awaitSession();
        planHost = (AppCompatActivity) host();
        planHost.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CyleraSDK.getSDKManager().getAllPlanFragment(userId, tutorials)).commitNow();
        CyleraPlanFragment[] scheduled = new CyleraPlanFragment[1];
        idleUntil(() -> {
            for (Fragment f : planHost.getSupportFragmentManager().getFragments()) {
                if (f instanceof CyleraPlanFragment && f.getArguments().getInt("type") == 0) {
                    scheduled[0] = (CyleraPlanFragment) f;
                }
            }
            return scheduled[0] != null && count(scheduled[0].binding.recyclerview) == plans;
        });
        return scheduled[0];
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
