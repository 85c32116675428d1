/*
 * Turns route coordinate data into per-segment codes and then into Android views for a route
 * summary strip and a detailed step list. getRouteNumbers and reSortCoordinate read the third
 * value of each coordinate, drop consecutive repeats and return the values as integer codes;
 * reSortCoordinate also adds start (-102), arrow (-104) and end (-103) markers. getTrafficView
 * inflates a compact chip for each code, and getTrafficDetailView inflates a fuller row that can
 * show stop names and a stop count. The detail builders pass color and label through the static
 * fields currentBackgroundColor and currentText: each builder sets them, setTransportationStop
 * appends the stop count, and only then are they written into the view.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;

/**
 * All members are static; the instance constructor does nothing, and the two public fields are
 * shared by every caller of the builders.
 */
public class CyleraRouteUtil {
    /**
     * Holds the color chosen by the most recent builder that set it; it is 0 until then.
     * getTrafficView cases 6 and 7 and the walk layout leave it unchanged.
     */
    public static int currentBackgroundColor = 0;
    /**
     * Null until a builder assigns it. setTransportationStop appends to whatever is here, so each
     * builder must assign a fresh label first, or the stop suffix lands on the previous segment's
     * text.
     */
    public static String currentText;

    public CyleraRouteUtil() {
    }

    /**
     * Example: third values 0, 0, 2, 2, 0 give [0, 2, 0]. An empty coordinate list gives an empty
     * result. Repeats are tested on the raw double before the int cast, so 2.0 followed by 2.5
     * yields [2, 2], and 2.7 becomes 2.
     */
    public static List<Integer> getRouteNumbers(CyleraRoute cyleraRoute) {
        List<Integer> routeList = new ArrayList<>();
        // A start value that no code uses, so the first point is always added unless its third
        // value is exactly -10.
        double lastHeight = -10;
        // Only the first path is read, so cyleraRoute.paths must hold at least one entry; more
        // paths than one are ignored.
        for(int i = 0;i<cyleraRoute.paths.get(0).points.coordinates.size();i++){
            List<Double> points = cyleraRoute.paths.get(0).points.coordinates.get(i);

            // Points with fewer than three values count as 0, the walk code in getTrafficView.
            double currentHight=0;
            if(points.size()>=3){
                currentHight = points.get(2);
            }

            // Equal adjacent values add nothing, which merges a run of points into one segment
            // code.
            if(lastHeight==currentHight){

            }else{
                routeList.add((int)currentHight);
            }
            // Updated on every pass, so only neighbouring points are compared; a value that
            // returns after a different one is added again.
            lastHeight  = currentHight;

        }

        return routeList;
    }

    /**
     * Example: third values 0, 0, 2 give [-102, -104, 0, -104, 2, -104, -103]; an empty list gives
     * [-102, -104, -103]. Every segment code is preceded by an arrow, including the first one, so
     * the sequence alternates markers and codes.
     */
    public static List<Integer> reSortCoordinate(List<List<Double>> coordinateList){
        List<Integer> reSortList = new ArrayList<>();
        // These marker codes match the -102, -104 and -103 cases of getTrafficView.
        int StartingPoint = -102;
        int arrow = -104;
        int EndingPoint = -103;
        double lastHeight = -10;
        for(int i = 0;i<coordinateList.size();i++){
            List<Double> points = coordinateList.get(i);

            double currentHeight=0;
            if(points.size()>=3){
                currentHeight = points.get(2);
            }

            if(lastHeight==currentHeight){

            }else{
                reSortList.add(arrow);
                reSortList.add((int)currentHeight);
            }
            lastHeight  = currentHeight;

        }
        // The start marker is inserted at index 0 after the loop, which shifts every element
        // already added one place right.
        reSortList.add(0,StartingPoint);
        reSortList.add(arrow);
        reSortList.add(EndingPoint);
        return reSortList;
    }

    /**
     * Returns null for any code without a case, including -104 and -105, so callers must handle
     * null. Start and end inflate the same layout, and the end view is then restyled by
     * initEndLayout. Codes 1 and 2 both go to getBusLayout, which picks color and label by type.
     * transportation may be null; the stop names and count are then skipped.
     */
    public static View getTrafficDetailView(Context mContext, int type, CyleraRoute.MetaBean.TransportationsBean transportation){
        View view=null;
        switch (type){
            case -102: // starting point
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_start_layout,null);
                break;
            case -103: // ending point
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_start_layout,null);
                initEndLayout(mContext,view);
                break;
            case 0: // walk
                view = getWalkLayout(mContext,type);
                break;
            case 2:
                view = getBusLayout(mContext,type,transportation);
                break;
            case 1:
                view = getBusLayout(mContext,type,transportation);
                break;
            case 3:
                view = getTrainLayout(mContext,type,transportation);
                break;
            case 4:
                view = getMRTLayout(mContext,type,transportation);
                break;
            case 5:
                view = getTramLayout(mContext,type,transportation);
                break;
            case 6:
                view = getCableLayout(mContext,type,transportation);
                break;
            case 7:
                view = getTaxiLayout(mContext,type);
                break;
        }
        return view;
    }

    /**
     * The icon background is replaced first so that the stroke and fill below apply to the new
     * drawable: a 5 dp black ring filled white.
     */
    private static void initEndLayout(Context mContext, View view){
        view.findViewById(R.id.iv_icon).setBackgroundResource(R.drawable.cylera_shape_start_navi);
        // The cast holds only while the cylera_shape_start_navi resource inflates to a
        // GradientDrawable. The drawable is fetched after setBackgroundResource so the stroke and
        // fill change this view's background.
        GradientDrawable background = (GradientDrawable) ((ImageView) view.findViewById(R.id.iv_icon)).getBackground();
        background.setStroke(SizeUtils.dp2px(5f), ContextCompat.getColor(mContext,R.color.cylera_black));
        background.setColor(ContextCompat.getColor(mContext,R.color.white));
        // A new LayoutParams object replaces whatever the XML gave R.id.linear, so any earlier
        // margins are lost; only the 11 dp top margin remains.
        LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SizeUtils.dp2px(11f);
        view.findViewById(R.id.linear).setLayoutParams(lp);
    }

    /**
     * Taxi rows never call setTransportationStop, so the label carries no stop count even when the
     * route has transport data.
     */
    private static View getTaxiLayout(Context mContext, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_traffic_layout, null);
        view.findViewById(R.id.iv_traffic).setBackgroundResource(R.drawable.car_copy);

        // The shared fields are set here and read two lines below; another builder running in
        // between would change what this view shows.
        currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_peacock_blue);
        currentText = mContext.getString(R.string.cylera_car);
        ((TextView)view.findViewById(R.id.tv_traffic_name)).setText(currentText);
        ((CardView)view.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(currentBackgroundColor);
        return view;
    }

    private static View getCableLayout(Context mContext, int type, CyleraRoute.MetaBean.TransportationsBean transportation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_traffic_layout, null);
        view.findViewById(R.id.iv_traffic).setBackgroundResource(R.drawable.icons_8_cable_car);

        currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_darkish_green);
        currentText = mContext.getString(R.string.cylera_cable_car2);
        // Must run after currentText is assigned and before it is copied to the TextView, or the
        // stop suffix is lost or added to the wrong label.
        setTransportationStop(view,transportation);
        ((TextView)view.findViewById(R.id.tv_traffic_name)).setText(currentText);
        ((CardView)view.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(currentBackgroundColor);
        return view;
    }

    private static View getTramLayout(Context mContext, int type, CyleraRoute.MetaBean.TransportationsBean transportation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_traffic_layout, null);
        view.findViewById(R.id.iv_traffic).setBackgroundResource(R.drawable.tram);

        currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_tint_red);
        currentText = mContext.getString(R.string.cylera_tram);
        setTransportationStop(view,transportation);
        ((TextView)view.findViewById(R.id.tv_traffic_name)).setText(currentText);
        ((CardView)view.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(currentBackgroundColor);
        return view;
    }

    private static View getMRTLayout(Context mContext, int type, CyleraRoute.MetaBean.TransportationsBean transportation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_traffic_layout, null);
        view.findViewById(R.id.iv_traffic).setBackgroundResource(R.drawable.train);

        currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_purple);
        currentText = mContext.getString(R.string.cylera_express);
        setTransportationStop(view,transportation);
        ((TextView)view.findViewById(R.id.tv_traffic_name)).setText(currentText);
        ((CardView)view.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(currentBackgroundColor);
        return view;
    }

    /**
     * Code 3 uses the bus drawable with the dark-red color and the cylera_bus3 string.
     */
    private static View getTrainLayout(Context mContext, int type, CyleraRoute.MetaBean.TransportationsBean transportation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_traffic_layout, null);
        view.findViewById(R.id.iv_traffic).setBackgroundResource(R.drawable.bus);

        currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_dark_red);
        currentText = mContext.getString(R.string.cylera_bus3);
        setTransportationStop(view,transportation);
        ((TextView)view.findViewById(R.id.tv_traffic_name)).setText(currentText);
        ((CardView)view.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(currentBackgroundColor);
        return view;
    }

    /**
     * Only types 1 and 2 set color and label. Any other type would keep the shared fields from the
     * previous call, but getTrafficDetailView calls this only with 1 or 2.
     */
    private static View getBusLayout(Context mContext, int type, CyleraRoute.MetaBean.TransportationsBean transportation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_traffic_layout, null);
        view.findViewById(R.id.iv_traffic).setBackgroundResource(R.drawable.bus);

        if(type==2){
            currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_sun_flower);
            currentText = mContext.getString(R.string.cylera_bus2);
        }else if(type==1){
            currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_shuttle);
            currentText = mContext.getString(R.string.cylera_bus1);
        }
        setTransportationStop(view,transportation);
        ((CardView)view.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(currentBackgroundColor);
        ((TextView)view.findViewById(R.id.tv_traffic_name)).setText(currentText);
        return view;
    }

    /**
     * The walk row is a static layout: no stop names, color or label, and the shared fields are
     * left untouched.
     */
    private static View getWalkLayout(Context mContext, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_route_detail_walk_layout, null);

        return view;
    }

    /**
     * Example: number_of_stops 3 appends "(3 stops)" and 1 appends "(1 stop)". Because only values
     * above 1 take the plural, 0 gives "(0 stop)". The suffix is added with no space before it.
     * With null transportation, the stop TextViews keep their inflated contents and currentText is
     * unchanged.
     */
    private static void setTransportationStop(View view, CyleraRoute.MetaBean.TransportationsBean transportation){
        if(transportation!=null){
            ((TextView)view.findViewById(R.id.tv_location_one)).setText(transportation.start_stop_name);
            ((TextView)view.findViewById(R.id.tv_location_two)).setText(transportation.end_stop_name);
            if(transportation.number_of_stops>1){
                currentText = currentText+"("+transportation.number_of_stops+" stops)";
            }else{
                currentText = currentText+"("+transportation.number_of_stops+" stop)";
            }
        }

    }

    /**
     * Builds the compact summary chip for one code from reSortCoordinate and returns null for a
     * code with no case. Cases 1 to 5 overwrite the shared color and label fields; cases 6 and 7
     * use local variables, so they leave those fields as they were.
     */
    public static View getTrafficView(Context mContext, int type) {
        View view = null;
        // Only cases 1 to 5 assign this; in every other case it stays empty and is not used.
        String text ="" ;
        switch (type){
            case -102: // starting point
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_startpoint_item,null);
                break;
            case -103: // ending point
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_end_point_item,null);
                break;
            case -104: // arrow between segments
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_arrow_right,null);
                break;
            // Code -105 inflates its layout with no further setup; neither route method in this
            // class emits it.
            case -105:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_grab_item,null);
                break;
            case 0: // walk
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_foot_item, null);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_item, null);
                view.findViewById(R.id.iv_bus).setBackgroundResource(R.drawable.bus);
                currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_sun_flower);
                currentText = mContext.getString(R.string.cylera_bus2);
                text = currentText;
                ((TextView)view.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext,R.color.cylera_black));
                ((TextView)view.findViewById(R.id.tv_type)).setText(text);
                ((CardView)view.findViewById(R.id.cardview)).setCardBackgroundColor(currentBackgroundColor);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_item, null);
                view.findViewById(R.id.iv_bus).setBackgroundResource(R.drawable.bus);
                currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_shuttle);
                currentText = mContext.getString(R.string.cylera_bus1);
                text = currentText;
                ((TextView)view.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                ((TextView)view.findViewById(R.id.tv_type)).setText(text);
                ((CardView)view.findViewById(R.id.cardview)).setCardBackgroundColor(currentBackgroundColor);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_item, null);
                view.findViewById(R.id.iv_bus).setBackgroundResource(R.drawable.bus);
                currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_dark_red);
                currentText = mContext.getString(R.string.cylera_bus3);
                text = currentText;
                ((TextView)view.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                ((TextView)view.findViewById(R.id.tv_type)).setText(text);
                ((CardView)view.findViewById(R.id.cardview)).setCardBackgroundColor(currentBackgroundColor);
                break;
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_item, null);
                view.findViewById(R.id.iv_bus).setBackgroundResource(R.drawable.train);
                currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_purple);
                currentText = mContext.getString(R.string.cylera_express);
                text = currentText;
                ((TextView)view.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                ((TextView)view.findViewById(R.id.tv_type)).setText(text);
                ((CardView)view.findViewById(R.id.cardview)).setCardBackgroundColor(currentBackgroundColor);
                break;
            case 5:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_item, null);
                view.findViewById(R.id.iv_bus).setBackgroundResource(R.drawable.tram);
                currentBackgroundColor = ContextCompat.getColor(mContext,R.color.cylera_tint_red);
                currentText = mContext.getString(R.string.cylera_tram);
                text = currentText;
                ((TextView)view.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                ((TextView)view.findViewById(R.id.tv_type)).setText(text);
                ((CardView)view.findViewById(R.id.cardview)).setCardBackgroundColor(currentBackgroundColor);
                break;
            case 6:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_item, null);
                view.findViewById(R.id.iv_bus).setBackgroundResource(R.drawable.icons_8_cable_car);
                // Locals rather than the shared fields, so a detail builder's currentText is not
                // replaced by the cable-car chip.
                int currentColor = ContextCompat.getColor(mContext,R.color.cylera_darkish_green);
                String cableCarText = mContext.getString(R.string.cylera_cable_car2);
                ((TextView)view.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                ((TextView)view.findViewById(R.id.tv_type)).setText(cableCarText);
                ((CardView)view.findViewById(R.id.cardview)).setCardBackgroundColor(currentColor);
                break;
            case 7:
                view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_item, null);
                view.findViewById(R.id.iv_bus).setBackgroundResource(R.drawable.car_copy);
                int cardColor = ContextCompat.getColor(mContext, R.color.cylera_peacock_blue);
                String carText = mContext.getString(R.string.cylera_car);
                ((TextView) view.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ((TextView) view.findViewById(R.id.tv_type)).setText(carText);
                ((CardView) view.findViewById(R.id.cardview)).setCardBackgroundColor(cardColor);
                break;
        }
        return view;
    }

    /**
     * True for codes 1 to 6, exactly the codes whose detail builders call setTransportationStop;
     * walk (0), taxi (7) and the negative markers return false.
     */
    public static boolean whetherHavingStop(int type){
        return type==2 || type==1 || type==6 || type==4 || type==3 || type==5;
    }

}
