/*
 * Marker that shows a name label: it is kept at a fixed size on screen and, once its anchor
 * exists, is hung from an InformationNode with the name written into the label view of its node's
 * renderable.
 */
package uk.co.appoly.arcorelocation.marker;

import android.os.Build;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.ViewRenderable;

import sg.cylera.sdkosp.R;

import uk.co.appoly.arcorelocation.rendering.InformationNode;

public class DirectionInformationMarker extends LocationMarker {
  public String name;

  public DirectionInformationMarker(double longitude, double latitude, Node node, String name) {
    super(longitude, latitude, node);
    setScalingMode(ScalingMode.FIXED_SIZE_ON_SCREEN);
    this.name = name;
  }

  @RequiresApi(api = Build.VERSION_CODES.N)
  @Override
  public void initAnchorNode(Anchor anchor) {
    // The label text is set only when the renderable is a ViewRenderable; any other renderable
    // gets the anchor node but no name.
    anchorNode = new InformationNode(anchor);
    if (node.getRenderable() instanceof ViewRenderable) {
        ((TextView)((ViewRenderable) node.getRenderable()).getView().findViewById(R.id.spot_name_tv)).setText(name);
    }
  }
}
