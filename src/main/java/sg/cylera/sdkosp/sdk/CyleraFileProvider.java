/*
 * Subclasses FileProvider with no changes, giving the SDK its own provider class name.
 */
package sg.cylera.sdkosp.sdk;

import androidx.core.content.FileProvider;

public class CyleraFileProvider extends FileProvider {
}
