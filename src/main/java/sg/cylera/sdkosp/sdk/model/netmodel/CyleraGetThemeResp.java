/*
 * Holds the list of themes returned under a themes field.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraTheme;

public class CyleraGetThemeResp {
    public List<CyleraTheme> themes;
}
