/*
 * Keeps two JSON lists of CyleraPlace in SharedPreferences through SPUtils: the place catalogue
 * under the places key and a visit history under the history key. No method caches anything; each
 * one reads the stored list again, filters or edits it, and writes the whole list back when it
 * changes something. Filtering is by category name and by level-one and level-two ids. Every
 * level-one comparison goes through levelOneId, so a place without level_one_id counts as its own
 * level one. Every storage call depends on CyleraSDK.getContext(), so the SDK context must be set
 * before any method here is used.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

/**
 * 获取Place相关数据工具类，
 * From LocalData获取或者读取本地历史游玩数据
 */

public class CyleraPlaceUtil {

    /**
     * 判断本地List<CyleraPlace>数据是否为空
     *
     * @return 如果空，返回true
     */
    public static boolean isEmpty() {
        // Each call deserializes the whole stored catalogue just to test it for emptiness.
        List<CyleraPlace> places = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                "com_cylera_sdkosp_places_key",
                new TypeToken<ArrayList<CyleraPlace>>() {
                }.getType());
        if (places == null || places.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 本地保存places数据到sharepreference
     */
    public static void savePlaces(List<CyleraPlace> places) {
        // The stored JSON is replaced as a whole; passing a shorter list drops every place not in
        // it.
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(),
                "com_cylera_sdkosp_places_key",
                places);
    }

    /**
     * 获取本地存储的places数据数组
     *
     * @return which from local storage
     */
    public static List<CyleraPlace> getPlaces() {
        // This can return null when nothing has been saved yet; the callers here guard against
        // that.
        List<CyleraPlace> places = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                "com_cylera_sdkosp_places_key",
                new TypeToken<ArrayList<CyleraPlace>>() {
                }.getType());
        return places;
    }

    /**
     * 根据FooyoIndex参数获取Place List,index有三个层级，优先判断levelOneId
     *
     * @return index为空或读取失败时返回null
     */
    public static List<CyleraPlace> getPlacesByIndex(CyleraIndex index) {
        if (index == null) {
            return null;
        }
        // An empty result means nothing matched, while null means the index was null or something
        // inside the try block threw.
        List<CyleraPlace> endPlace = new ArrayList<>();
        // Any exception in here, for example a non-numeric levelOneId rejected by Integer.valueOf
        // or a null stored list, makes the method return null rather than a partial list.
        try {
            List<CyleraPlace> places = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                    "com_cylera_sdkosp_places_key",
                    new TypeToken<ArrayList<CyleraPlace>>() {
                    }.getType());
            // There are three matching modes. With levelOneId and levelTwoId set, category, level
            // one and level two must all match. With only levelOneId set, category and level one
            // must match. With no levelOneId, only the category is checked. Example: category
            // "Dining", levelOneId "12" and no levelTwoId give every Dining place whose
            // level_one_id is 12, or whose id is 12 when it has no level_one_id.
            if (index.getLevelOneId() != null) {
                int matchLevelOneId = Integer.valueOf(index.getLevelOneId());
                for (CyleraPlace p : places) {
                    int levelOneId = levelOneId(p);
                    if (index.getLevelTwoId() != null) {
                        if (p.category != null) {
                            // The category is compared case-sensitively here, while the fun-shop
                            // branch below ignores case.
                            if (index.getCategory().equals(p.category.name)) {
                                if (levelOneId == matchLevelOneId) {
                                    // A place with no level_two_id does not match.
                                    if (index.getLevelTwoId().equalsIgnoreCase(p.level_two_id)) {
                                        endPlace.add(p);
                                        LogUtils.e("match levelOneId:" + matchLevelOneId + "\n" +
                                                "match levelTwoId:" + p.level_two_id + "\n" +
                                                "current iteration levelOneId:" + p.level_one_id);
                                    }
                                }
                            }
                        }

                    } else {
                        if (p.category != null) {
                            if (index.getCategory().equals(p.category.name)) {
                                if (levelOneId == matchLevelOneId) {
                                    endPlace.add(p);
                                    LogUtils.e("match levelOneId:" + matchLevelOneId + "\n" +
                                            "current iteration levelOneId:" + p.level_one_id);
                                }
                            }
                        }

                    }

                }

            } else {
                //only judge category
                for (CyleraPlace p : places) {
                    //for cylera fun shops, use name contains cylera fun, bcz category name of fun shops is Retail
                    if (CyleraSDK.getContext().getString(R.string.cylera_funshops).equalsIgnoreCase(index.getCategory())) {
                        // Fun shops are not found by category. A place qualifies if it is in the
                        // Retail category and its name contains the fun-shop string, with both
                        // checks ignoring case.
                        if (p.category != null &&
                                p.category.name.equalsIgnoreCase(CyleraSDK.getContext().getString(R.string.cylera_Retail)) &&
                                p.name.toLowerCase().contains(CyleraSDK.getContext().getString(R.string.cylera_funshop).toLowerCase())) {
                            endPlace.add(p);
                        }
                    } else {//other category
                        // Every other category needs an exact, case-sensitive match on the
                        // category name.
                        if (p.category != null && index.getCategory().equals(p.category.name)) {
                            endPlace.add(p);
                        }
                    }

                }

            }
            return endPlace;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 找到与该place同category且同levelOneId的关联场馆
     * place为空或读取失败时返回null
     */
    public static List<CyleraPlace> getPlacesByPlace(CyleraPlace place) {
        if (place == null) {
            return null;
        }
        // This writes into the caller's object, so after the call the passed place carries its own
        // id as level_one_id.
        if (place.level_one_id == null) {
            place.level_one_id = place.id;
        }
        List<CyleraPlace> endPlace = new ArrayList<>();
        try {
            List<CyleraPlace> places = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                    "com_cylera_sdkosp_places_key",
                    new TypeToken<ArrayList<CyleraPlace>>() {
                    }.getType());
            // Example: a place with id 40 and no level_one_id gives matchLevelOneId 40. Every
            // stored place with the same category name whose level_one_id, or own id when it has
            // none, is 40 is returned, and that includes the place itself.
            int matchLevelOneId = Integer.valueOf(place.level_one_id);

            for (CyleraPlace p : places) {
                int levelOneId = levelOneId(p);
                if (p.category != null) {
                    // A null category on the passed place throws here; the catch turns that into a
                    // null result.
                    if (place.category.name.equals(p.category.name)) {
                        if (levelOneId == matchLevelOneId) {
                            endPlace.add(p);
                        }
                    }
                }
            }
            return endPlace;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从现有的places中按category和levelOneId（及levelTwoId）精确查找
     *
     * @param index if cannot find from current place , return null
     */
    public static CyleraPlace getPlacesByIndexExactly(CyleraIndex index) {
        if (index == null) {
            return null;
        }
        List<CyleraPlace> places = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                "com_cylera_sdkosp_places_key",
                new TypeToken<ArrayList<CyleraPlace>>() {
                }.getType());
        // There is no try/catch here, so a null or non-numeric levelOneId or a null stored list
        // throws to the caller. A null levelOneId reaches valueOf as a null String and fails to
        // parse. A place with no category does not match.
        Integer matchLevelOne = Integer.valueOf(index.getLevelOneId());
        for (CyleraPlace p : places) {
            int levelOneId = levelOneId(p);//level_one_id为空时用自身id

            // The first match in stored order is returned. When a levelTwoId is given, the
            // comparison is case-sensitive, unlike getPlacesByIndex.
            if (p.category != null && index.getCategory().equals(p.category.name) && levelOneId == matchLevelOne) {
                if (index.getLevelTwoId() != null) {
                    if (index.getLevelTwoId().equals(p.level_two_id)) {
                        return p;
                    }
                } else {//只需判断到levelone，就可
                    return p;
                }

            }
        }
        return null;
    }


    /**
     * check 并保存历史记录
     *
     * @param place 新添加进去的place
     */
    public static void addPlaceToHistory(CyleraPlace place) {
        // History lives under its own key, separate from the catalogue, so catalogue saves never
        // touch it.
        List<CyleraPlace> historyPlaces = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                "com_cylera_sdkosp_places_history_key",
                new TypeToken<ArrayList<CyleraPlace>>() {
                }.getType());
        if(historyPlaces == null){
            historyPlaces = new ArrayList<>();
        }
        // Duplicates are detected with CyleraPlace.equals. Places are added at the end, so the
        // history keeps the order in which places were first added.
        boolean isContains = historyPlaces.contains(place);
        if(!isContains){
            historyPlaces.add(place);
        }
        // The list is saved even when the place was already present, which rewrites the same
        // content.
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(),
                "com_cylera_sdkosp_places_history_key",
                historyPlaces);

    }

    /**
     * 读取保存的历史游玩的地方
     */
    public static List<CyleraPlace> readHistoryPlaces() {
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),
                "com_cylera_sdkosp_places_history_key",
                new TypeToken<ArrayList<CyleraPlace>>() {
                }.getType());
    }

    /**
     * 默认开始位置，本地数据为空或找不到时返回null
     */
    public static CyleraPlace getDefaultStartPlace() {
        // isEmpty and getPlaces each read storage, so the catalogue is deserialized twice.
        if (isEmpty()) {
            return null;
        } else {
            List<CyleraPlace> places = getPlaces();
            for (CyleraPlace place : places) {
                // The first stored place whose lowercased name contains either the localized start
                // string or "vivo" wins. Catalogue order therefore decides the result when several
                // places match.
                if (place.name.toLowerCase().contains(CyleraSDK.getContext().getString(R.string.cylera_sentosa_start).toLowerCase())
                        || place.name.toLowerCase().contains("vivo")) {
                    return place;
                }
            }
        }
        return null;
    }

    /**
     * This is a linear scan that returns the first place with an equal id, or null when the list
     * is null or has no such id.
     */
    public static CyleraPlace getPlaceById(List<CyleraPlace> places, int id) {
        if (places == null) {
            return null;
        }
        for (CyleraPlace p : places) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }


    /**
     * This reads the catalogue from storage on every call.
     */
    public static CyleraPlace getPlaceById(int id) {
        return getPlaceById(getPlaces(), id);
    }

    /**
     * replace place by id and save
     */
    public static void setPlace(CyleraPlace place) {
        List<CyleraPlace> originalPlaces = getPlaces();
        if (originalPlaces == null) {
            return;
        }
        for (CyleraPlace item : originalPlaces) {
            if (item.id == place.id) {
                // The matching entry is removed and the new one appended, so the replaced place
                // moves to the end of the list. Nothing is saved when no stored place has the same
                // id.
                originalPlaces.remove(item);
                originalPlaces.add(place);
                savePlaces(originalPlaces);
                // The break is required. Continuing the for-each after removing from the list
                // would throw ConcurrentModificationException on the next step.
                break;
            }
        }
    }

    /**
     * 更新本地places数据
     */
    public static void updatePlaces(List<CyleraPlace> places) {
        List<CyleraPlace> originalPlaces = getPlaces();
        if (originalPlaces == null) {
            originalPlaces = new ArrayList<>();
        }
        // Only places whose id is already stored are replaced; places with new ids are not added.
        // Each replaced place moves to the end of the list, and the break avoids
        // ConcurrentModificationException after the removal.
        for (CyleraPlace place : places) {
            for (CyleraPlace origin : originalPlaces) {
                if (origin.id == place.id) {
                    originalPlaces.remove(origin);
                    originalPlaces.add(place);
                    break;
                }
            }
        }
        List<CyleraPlace> historyPlaces = readHistoryPlaces();
        if (historyPlaces != null) {
            for (CyleraPlace place : places) {
                // History entries are swapped at the same index with remove(i) and add(i), so
                // history order is kept, unlike the catalogue update above.
                for (int i = 0; i < historyPlaces.size(); i++) {
                    if (historyPlaces.get(i).id == place.id) {
                        historyPlaces.remove(i);
                        historyPlaces.add(i, place);
                        break;
                    }
                }
            }
            // History is written back only when it already exists, so this never creates an empty
            // history entry.
            SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), "com_cylera_sdkosp_places_history_key", historyPlaces);
        }
        // The catalogue is saved even when nothing was replaced; with no stored catalogue, this
        // writes an empty list.
        savePlaces(originalPlaces);
    }

    /**
     * src ,target,把target有的，但是src没有的加入src
     */
    public static List<CyleraPlace> addDiffPlace(List<CyleraPlace> endPlace, List<CyleraPlace> places) {
        // The items of endPlace whose id also appears in places are collected first. Both
        // arguments are changed: places loses entries and endPlace gains them, and endPlace itself
        // is returned.
        List<CyleraPlace> diffPlace = new ArrayList<>();
        if (endPlace != null && endPlace.size() > 0) {
            if (places != null && places.size() > 0) {
                for (CyleraPlace p : places) {
                    for (CyleraPlace endP : endPlace) {
                        if (endP.id == p.id) {
                            diffPlace.add(endP);
                        }
                    }
                }
            }
        }
        // removeAll compares with CyleraPlace.equals against the collected endPlace items, so the
        // id match only chooses which objects are compared. Example: if equals treats same-id
        // places as equal, endPlace ids [1,2] with places ids [2,3] end as [1,2,3].
        places.removeAll(diffPlace);
        endPlace.addAll(places);
        LogUtils.e("endPlace size:" + endPlace.size());
        return endPlace;

    }

    /**
     * Categories are compared ignoring case, and the break adds each place at most once even if it
     * matches several names. The result is null when nothing is stored, and calling with no
     * categories gives an empty list.
     */
    public static List<CyleraPlace> getPlacesByCategory(String... categories) {
        List<CyleraPlace> allPlace = CyleraPlaceUtil.getPlaces();
        List<CyleraPlace> places = new ArrayList<>();
        if (allPlace == null) {
            return null;
        } else {
            for (CyleraPlace p : allPlace) {
                // A stored place with no category matches none.
                String tmpName = p.category == null ? null : p.category.name;
                for (String category : categories) {
                    if (category.equalsIgnoreCase(tmpName)) {
                        places.add(p);
                        break;
                    }
                }
            }
            return places;
        }
    }

    /**
     * src is changed in place and also returned. Its entries whose id appears in target are taken
     * out, and a null or empty target leaves src as it was.
     */
    public static List<CyleraPlace> removeSameList(List<CyleraPlace> src, List<CyleraPlace> target) {
        List<CyleraPlace> sameList = new ArrayList<>();
        if (target != null && target.size() > 0) {
            for (CyleraPlace p2 : target) {
                for (CyleraPlace p : src) {
                    if (p.id == p2.id) {
                        sameList.add(p);
                        LogUtils.e("src and target same endPlace id:" + p.id);
                    }
                }
            }
        }
        if (sameList.size() > 0) {
            // removeAll uses CyleraPlace.equals, not the id comparison used above.
            src.removeAll(sameList);
        }
        return src;
    }

    public static boolean isContains(List<CyleraPlace> srcPlaces, CyleraPlace target) {
        if (srcPlaces != null && srcPlaces.size() > 0) {
            for (CyleraPlace p : srcPlaces) {
                // Compares level one ids; a place with no level_one_id is its own level one.
                if (levelOneId(target) == levelOneId(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the list overload, this compares with CyleraPlace.equals against the stored
     * catalogue, not by level-one id.
     */
    public static boolean isContains(CyleraPlace target) {
        List<CyleraPlace> places = getPlaces();
        if (places != null && places.size() > 0) {
            for (CyleraPlace p : places) {
                if (p.equals(target)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The given list is changed in place, and every entry in the same level-one group as the place
     * is removed, not just the place itself.
     */
    public static void removePlace(List<CyleraPlace> places, CyleraPlace place) {
        if (places != null && places.size() > 0) {
            List<CyleraPlace> temp = new ArrayList<>();
            for (CyleraPlace p : places) {
                // Every place that shares the given level one is removed; a place with no
                // level_one_id is its own level one.
                if (levelOneId(p) == levelOneId(place)) {
                    temp.add(p);
                }
            }
            places.removeAll(temp);
        }
    }

    /** A place with no level_one_id is its own level one. */
    private static int levelOneId(CyleraPlace place) {
        // Example: a place with id 7 and level_one_id 3 gives 3, and a place with id 7 and no
        // level_one_id gives 7.
        return place.level_one_id == null ? place.id : place.level_one_id;
    }
}
