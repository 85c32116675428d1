package uk.co.pelvodex.arcorelocation.rendering;

/**
 * Callback stored on a marker and handed a location node.
 */
public interface LocationNodeRender {
  void render(LocationNode node);

}
