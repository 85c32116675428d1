/*
 * Shows the static cylera_error_common_page layout through data binding; init has nothing to set
 * up, so the screen only displays that layout until the user leaves.
 */
package sg.cylera.sdkosp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraErrorCommonPageBinding;

public class CyleraErrorPageActivity extends CyleraSDKBaseActivity {

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CyleraErrorCommonPageBinding binding = DataBindingUtil.setContentView(mActivity,
                R.layout.cylera_error_common_page);
        init();
    }
}
