/*
 * Persists a list of CyleraPlace as JSON in shared preferences through SPUtils under one fixed
 * key, and looks up the buses of one stored place by id. It also keeps a static holder of at most
 * one Runnable, so that pending posts of it can later be removed from the HttpHelper handler.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.Bus;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class CyleraBusUtil {

    /**
     * Static, so one holder is shared by every caller in the process.
     */
    private static List<Runnable> busTimerRunnable = new ArrayList<>();

    public static List<CyleraPlace> read() {
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),"com_cylera_sdkosp_bus_key", new TypeToken<ArrayList<CyleraPlace>>() {
        }.getType());
    }

    public static void save(List<CyleraPlace> list) {
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(),"com_cylera_sdkosp_bus_key",list);
    }

    /**
     * Reads and parses the stored list on every call. Returns the buses of the first place whose
     * id matches, or null when nothing is stored or no id matches.
     */
    public static List<Bus> readBusById(int placeId){
        List<Bus> re = null;
        List<CyleraPlace> list = read();
        if(list!=null){
            for (CyleraPlace p: list
                 ) {
                if(p.id == placeId){
                    re = p.buses;
                    break;
                }
            }
        }

        return re;
    }

    /**
     * Replaces any runnable already held, so the holder keeps only the latest one.
     */
    public static void addRunnableToHolder(Runnable runnable){
        if(busTimerRunnable != null && busTimerRunnable.size()>0){
            busTimerRunnable.clear();
        }
        busTimerRunnable.add(runnable);
    }

    /**
     * Only removes queued posts of the held runnables from the handler; the list itself keeps
     * them.
     */
    public static void clearAllRunnbaleCallBack(){
        if(busTimerRunnable != null && busTimerRunnable.size()>0){
            for (Runnable r: busTimerRunnable
                 ) {
                HttpHelper.getHandler().removeCallbacks(r);
            }
        }
    }

}
