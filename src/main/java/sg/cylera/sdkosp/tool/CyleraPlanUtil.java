/*
 * Builds plan request objects from an ordered list of destination places and picks today's
 * upcoming plan from the user's stored plans. It also checks a place's event dates and temporary
 * closures against a plan's trip times, and keeps the locally stored plan list in step. Stored
 * plans are read and written through CyleraUserUtil. Time strings are converted to milliseconds by
 * CyleraSDKUtil.formatTimeMills before any comparison. updateLocalPlanData does its storage work
 * on the thread pool and then posts a refresh event on the main thread.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceTempClosure;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.TodayPlan;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;

public class CyleraPlanUtil {
    /**
     * Returns a new plan holding only the fields that differ from the given plan; fields that have
     * not changed keep whatever a fresh CyleraPlan holds. Place ids are copied in the order of
     * destinationPlaces, and the first one becomes start_place_id.
     */
    public static CyleraPlan assemblePlanParam(CyleraPlan plan, boolean isOrderChangeable, List<CyleraPlace> destinationPlaces) {
        CyleraPlan planMaker = new CyleraPlan();
        if (destinationPlaces != null) {
            boolean hasChange = false;
            int[] placeIds = new int[destinationPlaces.size()];
            if (destinationPlaces.size() > 0) {
                for (int i = 0; i < destinationPlaces.size(); i++) {
                    placeIds[i] = destinationPlaces.get(i).id;
                    // A change is flagged when the old ids are null, have a different count, or
                    // differ at any position. Example: old ids {3,5} and destinations with ids
                    // [3,7] flag a change at i=1, giving place_ids {3,7} and start_place_id 3.
                    if (plan.place_ids == null || plan.place_ids.length != destinationPlaces.size() || placeIds[i] != plan.place_ids[i]) {
                        hasChange = true;
                    }
                }
            } else {
                // An empty destination list counts as a change only when the old plan still holds
                // ids; the result then carries an empty id array with start and next cleared.
                if (plan.place_ids != null && plan.place_ids.length != 0) {
                    hasChange = true;
                }
            }
            if (hasChange) {
                planMaker.place_ids = placeIds;
                if (destinationPlaces.size() > 0) {
                    planMaker.start_place_id = placeIds[0];
                } else {
                    planMaker.start_place_id = null;
                    planMaker.next_place_id = null;
                }
            }
        } else {
            // With null destinations, the empty id array and null start are always set, whether or
            // not the old plan had places.
            planMaker.start_place_id = null;
            planMaker.place_ids = new int[0];
        }
        // no_order_change is set only when the requested value differs from the plan's current
        // one, or when the plan has none. When they already agree, the field is left unset.
        if (isOrderChangeable) {
            if ((plan != null && plan.no_order_change != null && plan.no_order_change == true)
                    || plan.no_order_change == null) {
                planMaker.no_order_change = false;
            }

        } else {
            if ((plan.no_order_change != null && plan.no_order_change == false)
                    || plan.no_order_change == null) {
                planMaker.no_order_change = true;
            }
        }
        return planMaker;
    }

    /**
     * 保存第一个点位为start_Place_id
     */
    public static CyleraPlan assemblePlanParam2(CyleraPlan plan, boolean isOrderChangeable, List<CyleraPlace> destinationPlaces) {
        // Unlike assemblePlanParam, this edits the passed plan in place and writes every field
        // without comparing. With null destinations, place_ids keeps its old value and only
        // start_place_id is cleared.
        if (destinationPlaces != null) {
            int[] placeIds = new int[destinationPlaces.size()];
            for (int i = 0; i < destinationPlaces.size(); i++) {
                placeIds[i] = destinationPlaces.get(i).id;
            }
            plan.place_ids = placeIds;
            if (destinationPlaces.size() > 0) {
                plan.start_place_id = placeIds[0];
            } else {
                plan.start_place_id = null;
                plan.next_place_id = null;
            }
        } else {
            plan.start_place_id = null;
        }
        if (isOrderChangeable) {
            plan.no_order_change = false;
        } else {
            plan.no_order_change = true;
        }
        return plan;
    }


    //找出今天还未出发的plan，多个时取最近更新的那个，根据LocalData中的userPlans
    public static TodayPlan getTodaysPlan() {
        List<CyleraPlanResult> userPlans = CyleraUserUtil.getUserPlans();
        long currentMills = System.currentTimeMillis();
        Date d = Calendar.getInstance().getTime();
        // Formatting today's date and parsing it back gives today at midnight in the default time
        // zone, and adding one day gives the exclusive upper bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(d);
        try {
            Date todayDate = sdf.parse(today);
            Calendar c = Calendar.getInstance();
            c.setTime(todayDate);
            c.add(Calendar.DATE, 1);//加一天，就是明天
            Date tomorrow = c.getTime();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date recentDate = null;
            boolean isMultiTrip = false;
            CyleraPlanResult todayPlan = null;
            if (userPlans != null && userPlans.size() > 0) {
                for (CyleraPlanResult p : userPlans) {
                    long leaveTime = CyleraSDKUtil.formatTimeMills(p.trip_leave_time);
                    Date leaveTimeDate = new Date(leaveTime);
                    // Both bounds are strict, so a plan leaving exactly at midnight today is not
                    // counted as today's.
                    if (leaveTimeDate.after(todayDate) && leaveTimeDate.before(tomorrow)) {//限定是在今天
                        if (leaveTimeDate.after(new Date(currentMills))) {//今天中还没到时间的
                            long aStampDate = CyleraSDKUtil.formatTimeMills(p.updated_at);
                            Date updateDate = new Date(aStampDate);
                            // The first qualifying plan is taken as is. Each later one sets
                            // isMultiTrip and replaces it only if its updated_at is strictly
                            // later, so on equal update times the earlier plan in the list stays.
                            if (recentDate == null) {
                                todayPlan = p;
                                recentDate = updateDate;
                            } else {//多个时取更新时间最近的plan
                                isMultiTrip = true;
                                if (recentDate.before(updateDate)) {
                                    todayPlan = p;
                                    recentDate = updateDate;
                                }
                            }

                        }
                    }
                }
            }
            if (todayPlan == null) {
                return null;
            } else {
                return new TodayPlan(todayPlan, isMultiTrip);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /** The index in R.array.budget_range of a budget: up to 50, up to 150, above. */
    public static int budgetBand(float budget) {
        // Examples: 50 gives 0, 50.5 gives 1, 150 gives 1, and 150.5 gives 2.
        return budget <= 50 ? 0 : budget <= 150 ? 1 : 2;
    }

    /**
     * 判断一个Place在PLan中的leave_time是否合法
     */
    public static boolean checkIfOutDate(CyleraPlanResult planResult, CyleraPlace place) {
        // Returns true for a null plan, for categories other than promotions and events, and when
        // either date is missing. Only a promotion or event whose plan leave time falls outside
        // its date range returns false.
        if (planResult != null) {
            //只判断活动和促销的
            String leaveTime = planResult.trip_leave_time;
            String categoryName = place.category.name;
            String startDate = place.start_date;
            String endDate = place.end_date;
            if (CyleraSDK.getContext().getString(R.string.cylera_promotions_category).equalsIgnoreCase(categoryName)
                    || CyleraSDK.getContext().getString(R.string.cylera_events).equalsIgnoreCase(categoryName)) {
                if (startDate != null && endDate != null) {
                    Date startDateDate = new Date(CyleraSDKUtil.formatTimeMills(startDate));
                    Date endDateDate = new Date(CyleraSDKUtil.formatTimeMills(endDate));
                    Date leaveDateDate = new Date(CyleraSDKUtil.formatTimeMills(leaveTime));
                    LogUtils.e(startDate + "----" + startDateDate + "\n" + leaveTime + "----" + leaveDateDate);
                    // Both bounds are strict, so a leave time exactly equal to the start or end
                    // date returns false.
                    if (leaveDateDate.after(startDateDate) && leaveDateDate.before(endDateDate)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * 判断plan期间place是否处于临时关闭
     */
    public static boolean checkWhetherClosed(CyleraPlanResult planResult, CyleraPlace place) {
        if (planResult != null) {
            List<CyleraPlaceTempClosure> closures = place.temp_closure;
            if (closures != null && closures.size() > 0) {
                String leaveTime = planResult.trip_leave_time;
                String startTime = planResult.trip_start_time;
                Date leaveTimeDate = new Date(CyleraSDKUtil.formatTimeMills(leaveTime));
                Date startTimeDate = new Date(CyleraSDKUtil.formatTimeMills(startTime));
                for (CyleraPlaceTempClosure closure : closures) {
                    Date startDate = new Date(CyleraSDKUtil.formatTimeMills(closure.startDate));
                    Date endDate = new Date(CyleraSDKUtil.formatTimeMills(closure.endDate));
                    // A plan whose leave time is not after its start time is reported as closed as
                    // soon as the place has any closure.
                    if (leaveTimeDate.after(startTimeDate)) {
                        // The trip from start to leave is clear of a closure only if it leaves
                        // before the closure starts or starts after it ends. Example: a trip from
                        // the 5th to the 8th against a closure from the 7th to the 10th overlaps,
                        // so the method returns true.
                        if (leaveTimeDate.before(startDate) || startTimeDate.after(endDate)) {
                            //qualified
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the name equals any of the five localized category names, ignoring case,
     * and false for null or any other name.
     */
    public static boolean checkIfOutDate(String categoryName) {
        String attraction = CyleraSDK.getContext().getString(R.string.cylera_attractions);
        String event = CyleraSDK.getContext().getString(R.string.cylera_events);
        String trial = CyleraSDK.getContext().getString(R.string.cylera_trails);
        String dining = CyleraSDK.getContext().getString(R.string.cylera_dining_category);
        String promotion = CyleraSDK.getContext().getString(R.string.cylera_promotions_category);

        if (attraction.equalsIgnoreCase(categoryName)
                || event.equalsIgnoreCase(categoryName)
                || trial.equalsIgnoreCase(categoryName)
                || dining.equalsIgnoreCase(categoryName)
                || promotion.equalsIgnoreCase(categoryName)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 提示确认删除的dialog
     */
    public static void deleteConfirmDialog(Context context, String name, DialogInterface.OnClickListener doSomeThing) {
        // The negative button has no listener, so it only dismisses the dialog; doSomeThing runs
        // only on the positive button.
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.cylera_tips))
                .setMessage(context.getString(R.string.cylera_sure_to_remove, name))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setPositiveButton(CyleraSDK.getContext().getString(R.string.ok), doSomeThing).show();
    }

    public static void updateLocalPlanData(CyleraPlanResult result) {
        // The stored plan list is read and written on the pool thread. Event
        // UPDATE_PLAN_LIST_USE_LCOAL_DATA is then posted on the main thread after each save.
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                // The null check runs inside the task, so a null result still schedules a pool
                // task, which returns without saving or posting the event.
                if (result == null) {
                    return;
                }
                List<CyleraPlanResult> plans = CyleraUserUtil.getUserPlans();
                if (plans != null && plans.size() > 0) {
                    int existId = -1;
                    for (int i = 0; i < plans.size(); i++) {
                        // Plan ids are compared ignoring case. A plan with a matching id is
                        // replaced at its position, and an unknown plan is inserted at the front,
                        // making the newest plan first.
                        if (plans.get(i).id.equalsIgnoreCase(result.id)) {
                            existId = i;
                            break;
                        }
                    }
                    if (existId != -1) {
                        plans.set(existId, result);
                    } else {
                        plans.add(0, result);
                    }
                    CyleraUserUtil.saveUserPlans(plans);
                } else {
                    List<CyleraPlanResult> plans2 = new ArrayList<>();
                    plans2.add(0, result);
                    CyleraUserUtil.saveUserPlans(plans2);
                }
                CyleraMainHandler.doOnMainThread(() -> CyleraEventBusUtil.sendEvent(CyleraEventType.UPDATE_PLAN_LIST_USE_LCOAL_DATA));
            }

            @Override
            public void afterExecuteOnUIThread() {
                // This override adds nothing beyond the parent's behaviour.
                super.afterExecuteOnUIThread();
            }
        });
    }

    public static void deletePlanFromLocalData(String id) {
        // This runs on the calling thread, unlike updateLocalPlanData, and posts no event.
        List<CyleraPlanResult> plans = CyleraUserUtil.getUserPlans();
        if (plans != null && plans.size() > 0) {
            int existId = -1;
            for (int i = 0; i < plans.size(); i++) {
                if (id.equalsIgnoreCase(plans.get(i).id)) {
                    existId = i;
                    break;
                }
            }
            // Only the first plan whose id matches, ignoring case, is removed. The list is saved
            // back even when no plan matched.
            if (existId != -1) {
                plans.remove(existId);
            }
            CyleraUserUtil.saveUserPlans(plans);
        }
    }

    public static List<CyleraPlanResult> getPlans() {
        // This returns whatever CyleraUserUtil has stored, which can be null when no plans were
        // saved.
        return CyleraUserUtil.getUserPlans();
    }
}
