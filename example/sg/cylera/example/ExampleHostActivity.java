package sg.cylera.example;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;

/**
 * The host app's part: opens an SDK session, signs a user in and calls the SDK entry named by the
 * "entry" extra. The plan list fragment is embedded in this screen; every other entry starts an
 * SDK screen.
 */
public class ExampleHostActivity extends AppCompatActivity {

    public static final String USER = "example-user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.CyleraTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        CyleraSDK.OpenSession(getApplication());
        CyleraSDK.SignIn(USER);
        String entry = getIntent().getStringExtra("entry");
        String argument = getIntent().getStringExtra("argument");
        // A place is named as "category:level-one id", e.g. "Attractions:101".
        String[] named = (argument == null || !argument.contains(":") ? "Attractions:101" : argument).split(":");
        CyleraIndex place = new CyleraIndex();
        place.setCategory(named[0]);
        place.setLevelOneId(named[1]);
        switch (entry == null ? "startCyleraMapPage" : entry) {
            case "startNavigation":
                CyleraSDK.getSDKManager().startNavigation(this, null, place);
                break;
            case "startCyleraCreatePlan":
                CyleraSDK.getSDKManager().startCyleraCreatePlan(this, USER);
                break;
            case "addToPlan":
                CyleraSDK.getSDKManager().addToPlan(this, USER, place);
                break;
            case "getAllPlanFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.custom, CyleraSDK.getSDKManager().getAllPlanFragment(USER, null))
                        .commitNow();
                break;
            case "viewPlan":
                CyleraSDK.getSDKManager().viewPlan(USER, argument);
                break;
            case "checkSuggestion":
                CyleraSDK.getSDKManager().checkSuggestion(USER, argument == null ? 1 : Integer.valueOf(argument));
                break;
            case "startARDirectoryActivity":
                CyleraSDK.getSDKManager().startARDirectoryActivity(this);
                break;
            case "startARActivity":
                CyleraSDK.getSDKManager().startARActivity(this);
                break;
            default:
                CyleraSDK.getSDKManager().startCyleraMapPage(this, argument == null ? null : place);
                break;
        }
    }
}
