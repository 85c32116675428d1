/*
 * Filters places by a case-insensitive substring of their name or, when the name doesn't match, of
 * their all_tags text. The key is regex-quoted, so characters such as dots or brackets match
 * literally. Each place is added at most once, in the order of the source list.
 */
package sg.cylera.sdkosp.tool;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class CyleraSearchUtil {

    /**
     * Searches every place from CyleraPlaceUtil. An empty key matches all of them, while a null key
     * or a place with a null name throws.
     */
    public static List<CyleraPlace> search(String key) {
        String lowerCaseKey = key.toLowerCase();
        List<CyleraPlace> list = new ArrayList<>();
        for (CyleraPlace place : CyleraPlaceUtil.getPlaces()) {
            String placeName = place.name.toLowerCase();
            Pattern p = Pattern.compile(".*" + Pattern.quote(lowerCaseKey) + ".*");
            Matcher m = p.matcher(placeName);
            // Name matches are logged and skip the tag check.
            if (m.find()) {
                LogUtils.e("cylera_search result:" + place.name);
                list.add(place);
            } else {
                String tags = place.all_tags;
                if (tags != null) {
                    tags = tags.toLowerCase();
                    if (p.matcher(tags).find())
                        list.add(place);
                }
            }
        }
        return list;
    }

    /**
     * Applies the same matching to a list supplied by the caller instead of the full place set.
     */
    public static List<CyleraPlace> search(String key, List<CyleraPlace> places) {
        String lowerCaseKey = key.toLowerCase();
        List<CyleraPlace> list = new ArrayList<>();
        for (CyleraPlace place : places) {
            String placeName = place.name.toLowerCase();
            Pattern p = Pattern.compile(".*" + Pattern.quote(lowerCaseKey) + ".*");
            Matcher m = p.matcher(placeName);
            if (m.find()) {
                LogUtils.e("cylera_search result:" + place.name);
                list.add(place);
            } else {
                String tags = place.all_tags;
                if (tags != null) {
                    tags = tags.toLowerCase();
                    if (p.matcher(tags).find())
                        list.add(place);
                }
            }
        }
        return list;
    }

}
