/*
 * Stores the list of place categories as JSON in shared preferences through SPUtils under one key,
 * and answers lookups against it. It can find one category by id, report whether the list is
 * empty, or collect the ids whose names match the THIRD_CATEGORY or BUS_STOP arrays in
 * CyleraSDKConstant. Every lookup reads and parses the stored list again, so results follow the
 * latest save.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConstant;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;

public class CyleraCategoryUtil {

    public static void saveCategories(List<CyleraPlaceCategory> categories) {
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), "com_cylera_sdkosp_categories_key",categories);
    }

    public static List<CyleraPlaceCategory> getCategories(){
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),"com_cylera_sdkosp_categories_key", new TypeToken<ArrayList<CyleraPlaceCategory>>(){}.getType());
    }

    /**
     * Reads storage twice, once in isEmpty and once below. Returns the first category with the id,
     * or null.
     */
    public static CyleraPlaceCategory getCategoryById(int id){

      if(isEmpty()){
          return null;
      }

      List<CyleraPlaceCategory> categories = getCategories();
      for (CyleraPlaceCategory c: categories
           ) {
          if(id ==c.id){
              return c;
          }
      }

      return null;
    }

    /**
     * True both when the key is missing (null list) and when an empty list was stored.
     */
    public static boolean isEmpty(){

        List<CyleraPlaceCategory> list = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),"com_cylera_sdkosp_categories_key", new TypeToken<ArrayList<CyleraPlaceCategory>>(){}.getType());
        if(list == null || list.isEmpty()){
            return true;
        }

        return false;
    }

    /**
     * Matches by exact, case-sensitive name; one category that matches several names gets its id
     * added more than once. Empty if no categories are stored.
     */
    public static List<Integer> getThirdClassIds(){
        List<Integer> list = new ArrayList<>();
        String[] ths = CyleraSDKConstant.THIRD_CATEGORY;
        List<CyleraPlaceCategory> cs = getCategories();
        // When no categories are stored, the result is an empty list, not null.
        if(cs == null){
            return list;
        }

        for (CyleraPlaceCategory fc: cs
             ) {
            for (String t: ths
                 ) {
                // Calling equals on the constant means a category with a null name is skipped
                // instead of throwing. For example, categories {id 4, "A"} and {id 7, "B"} with
                // ths ["B"] give [7].
                if(t.equals(fc.name)){
                    list.add(fc.id);
                }
            }
        }

        return list;
    }

    /**
     * Uses the same matching as getThirdClassIds, against the BUS_STOP names; the duplicate and
     * empty cases behave the same way.
     */
    public static List<Integer> getBusStopsId(){
        List<Integer> list = new ArrayList<>();
        String[] ths = CyleraSDKConstant.BUS_STOP;
        List<CyleraPlaceCategory> cs = getCategories();
        if(cs == null){
            return list;
        }
        for (CyleraPlaceCategory fc: cs
        ) {
            for (String t: ths
            ) {
                if(t.equals(fc.name)){
                    list.add(fc.id);
                }
            }
        }
        return list;
    }
}
