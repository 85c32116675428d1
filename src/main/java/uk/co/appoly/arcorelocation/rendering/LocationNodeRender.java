/*
 * Callback that receives a LocationNode to render.
 */
package uk.co.appoly.arcorelocation.rendering;

public interface LocationNodeRender {
  void render(LocationNode node);

}
