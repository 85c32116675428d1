/*
 * Pairs a CyleraPlanResult with a hasMultiple flag; unlike its sibling models, it is not
 * Parcelable.
 */
package sg.cylera.sdkosp.sdk.model;

public class TodayPlan {
    public TodayPlan(CyleraPlanResult todayPlan, boolean hasMultiple) {
        this.todayPlan = todayPlan;
        this.hasMultiple = hasMultiple;
    }

    public CyleraPlanResult todayPlan;
    public boolean hasMultiple;


}
