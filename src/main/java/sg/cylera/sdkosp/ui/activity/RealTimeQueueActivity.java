/*
 * Reads a place from the "CYLERA_PLACE" extra and fills the title bar and the record views from
 * it, with the date, time and photo taken from the place's latest queue record. init runs once
 * from onCreate, after the binding is set.
 */
package sg.cylera.sdkosp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityRealTimeQueueBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.QueueRecord;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

/**
 * A place's latest queue record: the photo of the queue and when it was taken.
 */
public class RealTimeQueueActivity extends CyleraSDKBaseActivity {

    private ActivityRealTimeQueueBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_time_queue);
        init();
    }

    @Override
    public void init() {
        // Set before the null check, so the screen can still be closed when no place was passed.
        binding.titlebar.setLeftOnClickListener(v -> finish());
        CyleraPlace place = getIntent().getParcelableExtra("CYLERA_PLACE");
        // Without a place every view keeps its layout default.
        if (place == null) {
            return;
        }
        binding.titlebar.setTitle(place.name);
        binding.recordPlaceName.setText(place.name);
        QueueRecord record = place.latest_place_queue_record;
        // A place with no record shows only its name; otherwise created_at feeds both the date and
        // the time formatters.
        if (record != null) {
            binding.recordDate.setText(CyleraSDKUtil.formatQueueRecordDate(record.created_at));
            binding.recordTime.setText(CyleraSDKUtil.formatQueueRecordTime(record.created_at));
            CyleraImageUtil.getGlide(record.image_url).into(binding.recordImage);
        }
    }
}
