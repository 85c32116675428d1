/*
 * Holds one suggestion returned under a suggestion field.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;

public class CyleraSuggestionResp {
    public CyleraSuggestion suggestion;
}
