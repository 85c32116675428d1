/*
 * Registers itself with the DisplayManager when an observed Lifecycle resumes and unregisters when
 * it pauses, so display added, removed and changed callbacks arrive only while resumed. The
 * callback bodies take no action.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.hardware.display.DisplayManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/** Helper to detect changes in the surface geometry. */
public class DisplayRotationHelper implements DisplayManager.DisplayListener, LifecycleObserver {
  private Context context;

  public DisplayRotationHelper(Context context) {
    this.context = context;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    DisplayManager displayManager =
        context.getSystemService(DisplayManager.class);
    // A null handler makes the callbacks run on the looper of the calling thread.
    displayManager.registerDisplayListener(this, null);
  }

  /** Deregisters the display listener. */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    DisplayManager displayManager =
        context.getSystemService(DisplayManager.class);
    displayManager.unregisterDisplayListener(this);
  }

  @Override
  public void onDisplayAdded(int displayId) {
  }

  @Override
  public void onDisplayRemoved(int displayId) {
  }

  @Override
  public void onDisplayChanged(int displayId) {
  }
}
