/*
 * Keeps per-user data in shared preferences through SPUtils, storing plan and voucher lists as
 * JSON under keys built from the user id plus a fixed suffix. When no user id is saved, the
 * current user id falls back to a device id. That device id is generated once from the model,
 * system version and current time, then persisted, so data without a user id stays under one
 * stable key.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.UserVoucher;

@SuppressWarnings("unchecked")
public class CyleraUserUtil {

    /**
     * True for a null user id, for no stored list, or for an empty list.
     */
    public static boolean isUserTodayDataEmpty(String userId) {
        List<CyleraPlanResult> list = CyleraUserUtil.getUserPlans(userId);
        return list == null || list.size() <= 0;
    }

    /**
     * A null list first removes the stored entry for that user.
     */
    public static void saveUserPlans(String userId, List<CyleraPlanResult> list) {
        if (list == null) {
            SPUtils.remove(CyleraSDK.getContext(), userId + "_user_plan_list_key");
        }
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), userId + "_user_plan_list_key", list);
    }

    /**
     * Does the same for the current user id taken from getUserId.
     */
    public static void saveUserPlans(List<CyleraPlanResult> list) {
        if (list == null) {
            SPUtils.remove(CyleraSDK.getContext(), CyleraUserUtil.getUserId() + "_user_plan_list_key");
        }
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), CyleraUserUtil.getUserId() + "_user_plan_list_key", list);
    }

    public static void saveUserId(String mUserId) {
        SPUtils.put(CyleraSDK.getContext(), "userId", mUserId);
    }

    /**
     * With no saved userId, returns the device id, which is generated and saved on first use.
     */
    public static String getUserId() {
        return (String) SPUtils.get(CyleraSDK.getContext(), "userId", CyleraUserUtil.getDeviceId());
    }

    public static String getDeviceId() {
        String deviceId = (String) SPUtils.get(CyleraSDK.getContext(), "deviceId", "");
        if (deviceId == null || deviceId.isEmpty()) {
            // Including the current time keeps two devices of the same model and version from
            // sharing an id unless both ids were created in the same millisecond.
            deviceId = DeviceUtil.getSystemModel() + "_" + DeviceUtil.getSystemVersion() + "_" + System.currentTimeMillis();
            CyleraUserUtil.saveDeviceId(deviceId);
        }
        return deviceId;
    }

    public static void saveDeviceId(String mDeviceId) {
        SPUtils.put(CyleraSDK.getContext(), "deviceId", mDeviceId);
    }

    public static List<CyleraPlanResult> getUserPlans() {
        String userId = CyleraUserUtil.getUserId();
        Type type = new TypeToken<ArrayList<CyleraPlanResult>>() {
        }.getType();
        return (List<CyleraPlanResult>) SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                userId + "_user_plan_list_key", type);
    }

    public static List<CyleraPlanResult> getUserPlans(String userId) {
        Type type = new TypeToken<ArrayList<CyleraPlanResult>>() {
        }.getType();
        // A null id returns null, which isUserTodayDataEmpty treats as empty.
        if(userId==null)
            return null;
        return (List<CyleraPlanResult>) SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                userId + "_user_plan_list_key", type);
    }

    public static List<UserVoucher> getUserVouchers(String userId) {
        Type type = new TypeToken<ArrayList<UserVoucher>>() {
        }.getType();
        if(userId==null)
            return null;
        return (List<UserVoucher>) SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                userId + "_user_voucher_list_key", type);
    }

    /**
     * Plan and voucher keys are removed before userId, because getUserId is called to build each
     * key and would otherwise resolve to the device id. The device id itself is kept.
     */
    public static void removeAllUserData() {
        SPUtils.remove(CyleraSDK.getContext(), CyleraUserUtil.getUserId() + "_user_plan_list_key");
        SPUtils.remove(CyleraSDK.getContext(), CyleraUserUtil.getUserId() + "_user_voucher_list_key");
        SPUtils.remove(CyleraSDK.getContext(), "userId");
    }

    public static void put(String key,boolean value){
        SPUtils.put(CyleraSDK.getContext(), key, value);
    }

    /**
     * Returns false when the key is missing, and also when the stored value isn't a boolean so
     * that the cast throws.
     */
    public static boolean get(String key){
        try {
            return (boolean) SPUtils.get(CyleraSDK.getContext(), key, false);
        }catch (Exception e){
            return false;
        }
    }

    public static void saveUserVouchers(String userId, List<UserVoucher> list) {
        if (list == null) {
            SPUtils.remove(CyleraSDK.getContext(), userId + "_user_voucher_list_key");
        }
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), userId + "_user_voucher_list_key", list);
    }

}
