/*
 * Hosts a CyleraSDKMapFragment, passing on the starting intent's cyleraIndex extra unchanged as the
 * fragment's cyleraIndex argument.
 */
package sg.cylera.sdkosp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkmapBinding;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraSDKMapFragment;

public class CyleraSDKMapActivity extends CyleraSDKBaseActivity {

    @Override
    public void init() {
        CyleraIndex cyleraIndex = getIntent().getParcelableExtra("cyleraIndex");
        CyleraSDKMapFragment cyleraSDKMapFragment = new CyleraSDKMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cyleraIndex", cyleraIndex);
        cyleraSDKMapFragment.setArguments(bundle);
        // replace drops any fragment already in the container, so a single map fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.cylera_fragment_container, cyleraSDKMapFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCyleraSdkmapBinding binding = DataBindingUtil.setContentView(mActivity,
                R.layout.activity_cylera_sdkmap);
        // init runs after setContentView because the fragment is placed into
        // cylera_fragment_container, which must exist in the inflated layout. A recreated screen
        // keeps the map fragment the fragment manager restores.
        if (savedInstanceState == null) {
            init();
        }
    }
}
