/*
 * Draws an AR point cloud as tiny pyramids so the tracked points show up in a Sceneform scene. A
 * node owns an opaque material that loads asynchronously, and update is called with a point cloud.
 * It skips repeated timestamps and frames where the material is not ready. Otherwise it turns each
 * point into 4 vertices and 4 triangles, reusing buffers that grow as needed, and swaps in a new
 * renderable once the model has been built.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.ar.core.PointCloud;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.RenderableDefinition;
import com.google.ar.sceneform.rendering.Vertex;

import java.nio.FloatBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class PointCloudNode extends Node {

  /**
   * The vertex and index arrays are reused between updates and reallocated only when more points
   * arrive; they may be longer than the current data.
   */
  private Vertex[] ptbuffer;
  private int[] indexbuffer;
  /**
   * Timestamp of the last point cloud drawn, used to skip frames that bring no new data.
   */
  private long timestamp;
  /**
   * The material is created asynchronously in the constructor; updates do nothing until it has
   * completed.
   */
  private CompletableFuture<Material> materialHolder;

  @RequiresApi(api = Build.VERSION_CODES.N)
  public PointCloudNode(Context context) {
    materialHolder = MaterialFactory.makeOpaqueWithColor(context, new Color(0.12156863f, 0.7372549f, 0.8235294f, 1.0f));
  }

  @RequiresApi(api = Build.VERSION_CODES.N)
  public void update(PointCloud pointCloud) {
    if (!isEnabled()) {
      return;
    }
    if (materialHolder == null){
      return;
    }
    // The timestamp is recorded only after the material check below, so a cloud skipped for lack
    // of material is tried again on the next call.
    if (timestamp == pointCloud.getTimestamp()){
      return;
    }

    // getNow(null) does not block; it returns null while the material is still loading.
    Material pointMaterial = materialHolder.getNow(null);
    if (pointMaterial == null){
      return;
    }

    timestamp = pointCloud.getTimestamp();
    FloatBuffer points = pointCloud.getPoints();
    // ARCore packs each point as four floats (x, y, z, confidence), so the point count is the
    // buffer limit divided by 4; only x, y and z are read below.
    int numPoints = (points.limit() / 4);

    // An empty cloud clears the renderable so points from earlier frames disappear.
    if (numPoints < 1) {
      setRenderable(null);
      return;
    }

    final float POINT_SIZE = 0.002f;
    int faces = 4;
    int coords = 3;
    // For example, 100 points need 400 vertices and 4 × 3 × 100 = 1200 triangle indices.
    int numVertices = numPoints * faces;
    int numIndices = faces * coords * numPoints;

    // The index buffer is reallocated together with the vertex buffer, so the two always hold the
    // same number of points.
    if (ptbuffer == null || ptbuffer.length < numVertices) {
      ptbuffer = new Vertex[numVertices];
      indexbuffer = new int[numIndices];
    }

    Vector3 point = new Vector3();
    Vector3[] vlist = new Vector3[]{new Vector3(), new Vector3(), new Vector3(), new Vector3()};

    Vertex.UvCoordinate vertData0 = new Vertex.UvCoordinate(0.0f, 0.0f);
    Vector3 normal1 = new Vector3(0.0f, 0.0f, 1.0f);
    Vector3 normal2 = new Vector3(0.7f, 0.0f, 0.7f);
    Vector3 normal3 = new Vector3(-0.7f, 0.0f, 0.7f);
    Vector3 normal4 = new Vector3(0.0f, 1.0f, 0.0f);

    // Point i owns vertices 4i to 4i+3 and indices 12i to 12i+11; for example, point 2 uses
    // vertices 8–11 and indices 24–35.
    for (int i = 0; i < numPoints; i++) {
      point.x = points.get(i * 4);
      point.y = points.get(i * 4 + 1);
      point.z = points.get(i * 4 + 2);

      // 4 vertices of a pyramid
      vlist[0].x = point.x;
      vlist[0].y = point.y + POINT_SIZE;
      vlist[0].z = point.z;
      vlist[1].x = point.x - POINT_SIZE;
      vlist[1].y = point.y;
      vlist[1].z = point.z - POINT_SIZE;
      vlist[2].x = point.x;
      vlist[2].y = point.y;
      vlist[2].z = point.z + POINT_SIZE;
      vlist[3].x = point.x + POINT_SIZE;
      vlist[3].y = point.y;
      vlist[3].z = point.z - POINT_SIZE;

      // Vertex buffer array
      ptbuffer[i * 4] = Vertex.builder()
              .setPosition(vlist[0])
              .setUvCoordinate(vertData0)
              .setNormal(normal1)
              .build();
      ptbuffer[i*4 + 1] = Vertex.builder()
              .setPosition(vlist[1])
              .setUvCoordinate(vertData0)
              .setNormal(normal2)
              .build();
      ptbuffer[i*4 + 2] = Vertex.builder()
              .setPosition(vlist[2])
              .setUvCoordinate(vertData0)
              .setNormal(normal3)
              .build();
      ptbuffer[i * 4 + 3] = Vertex.builder()
              .setPosition(vlist[3])
              .setUvCoordinate(vertData0)
              .setNormal(normal4)
              .build();

      // Triangle vertex indices (faces)
      int idx = i * coords * faces;
      // Each group of three indices is one triangle over the point's four pyramid vertices, so all
      // four faces are covered.
      indexbuffer[2 + idx] = i * 4;          //face 1
      indexbuffer[idx] = i * 4 + 1;
      indexbuffer[1 + idx] = i * 4 + 2;
      indexbuffer[3 + idx] = i * 4;          //face 2
      indexbuffer[4 + idx] = i * 4 + 2;
      indexbuffer[5 + idx] = i * 4 + 3;
      indexbuffer[6 + idx] = i * 4;          //face 3
      indexbuffer[7 + idx] = i * 4 + 3;
      indexbuffer[8 + idx] = i * 4 + 1;
      indexbuffer[9 + idx] = i * 4 + 1;      //face 4
      indexbuffer[10 + idx] = i * 4 + 2;
      indexbuffer[11 + idx] = i * 4 + 3;
    }

    // limit trims the reused buffers to this frame's counts, so stale entries beyond them are
    // never drawn.
    RenderableDefinition.Submesh submesh = RenderableDefinition.Submesh.builder()
            .setName("pointcloud")
            .setMaterial(pointMaterial)
            .setTriangleIndices(IntStream.of(indexbuffer).limit(numIndices).boxed().collect(Collectors.toList()))
            .build();


    RenderableDefinition renderableDefinition = RenderableDefinition.builder()
            .setVertices(Stream.of(ptbuffer).limit(numVertices).collect(Collectors.toList()))
            .setSubmeshes(Stream.of(submesh).collect(Collectors.toList()))
            .build();


    // The model is built asynchronously; the renderable is replaced only when the build completes,
    // and shadow casting is turned off for it.
    ModelRenderable.builder()
            .setSource(renderableDefinition)
            .build()
            .thenAccept(modelRenderable -> {
              modelRenderable.setShadowCaster(false);
              setRenderable(modelRenderable);
            });

  }
}
