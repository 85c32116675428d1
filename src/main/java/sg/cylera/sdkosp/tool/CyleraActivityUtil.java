/*
 * Starts CyleraSuggestionActivity from the SDK's stored context, either with a suggestion id to
 * look up or with a whole suggestion object. Both paths set the user id and a SUGGESTION_MODE
 * constant that tells the activity which extra to read.
 */
package sg.cylera.sdkosp.tool;

import android.content.Intent;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConstant;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.ui.activity.CyleraSuggestionActivity;

public class CyleraActivityUtil {
    public static void startSuggestionActivity(String userId,Integer suggestionId) {
        Intent intent = new Intent(CyleraSDK.getContext(), CyleraSuggestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("SUGGESTION_MODE", CyleraSDKConstant.SUGGESTION_MODE_BY_ID);
        intent.putExtra("SUGGESTION_ID", suggestionId);
        // CyleraSDK.getContext() need not be an Activity, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        CyleraSDK.getContext().startActivity(intent);
    }

    public static void startSuggestion(CyleraSuggestion cyleraSuggestion){
        Intent intent = new Intent(CyleraSDK.getContext(), CyleraSuggestionActivity.class);
        // Here the user id comes from CyleraUserUtil rather than from the caller.
        intent.putExtra("userId", CyleraUserUtil.getUserId());
        intent.putExtra("SUGGESTION_MODE", CyleraSDKConstant.SUGGESTION_MODE_BY_DATA);
        intent.putExtra("SUGGESTION_DATA",cyleraSuggestion);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        CyleraSDK.getContext().startActivity(intent);
    }
}
