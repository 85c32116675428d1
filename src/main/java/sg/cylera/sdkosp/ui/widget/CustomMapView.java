package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;

/**
 * The map view that the SDK's map layouts use.
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
