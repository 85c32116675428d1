package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SDK's text view; inflated inside the SDK's screens it gets the SDK font through ViewPump.
 */
public class CyleraTextView extends AppCompatTextView {

    public CyleraTextView(Context context) {
        super(context);
    }

    public CyleraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CyleraTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
