/*
 * Shows nearby places as tappable floating labels in an AR camera view placed by geographic
 * position. When a location fix arrives, the view model is asked for nearby places; the result is
 * sorted by distance and capped, then stored in shared fields and flagged ready. The per-frame
 * scene listener waits for that flag, builds the location scene once, and adds a marker per place,
 * spreading markers that share a compass sector vertically. Tapping a marker fades in a site card,
 * and touching the scene fades it out again.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.google.ar.core.Frame;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.rendering.FixedHeightViewSizer;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.architecture.ResultType;
import sg.cylera.sdkosp.databinding.ActivityArannotationBinding;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.TodayPlan;
import sg.cylera.sdkosp.sdk.viewmodels.ARViewModel;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.adapter.CustomInfoWindowAdapter;

import uk.co.appoly.arcorelocation.LocationScene;
import uk.co.appoly.arcorelocation.marker.InformationMarker;
import uk.co.appoly.arcorelocation.rendering.LocationNode;
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender;
import uk.co.appoly.arcorelocation.utils.LocationUtils;

public class ARAnnotationActivity extends BaseARActivity {

  /**
   * Filled by the nearby-places observer and read by the frame listener; it stays null until the
   * first successful result.
   */
  private List<IndexedPlace> cyleraPlaces = null;
  private boolean hintHidden = false;
  /**
   * Updated-anchor count recorded from the first ready frame; 0 means nothing has been recorded
   * yet.
   */
  private int initialRotation = 0;

  LocationScene locationScene;
  Location currentLocation;
  private boolean placesReady = false;

  /**
   * Last vertical step per compass sector, following 1, -1, 2, -2, and so on; it is kept across
   * frames so later markers in a sector keep alternating.
   */
  HashMap<Integer, Integer> sectorSteps = new HashMap<>();

  ActivityArannotationBinding binding;

  /**
   * Pairs a place with the number shown on its label; an index of 0 selects the label layout that
   * has no numbering.
   */
  static class IndexedPlace{
    CyleraPlace cyleraPlace;
    int index;

    public IndexedPlace(CyleraPlace cyleraPlace, int index) {
      this.cyleraPlace = cyleraPlace;
      this.index = index;
    }
  }

  /**
   * Each location callback stores the fix and starts a fresh observed request, so a later success
   * rebuilds the place list and sets the ready flag again.
   */
  private void setUpLocationData(Location locationResult){
    this.currentLocation = locationResult;
    if(locationResult!=null){
      ARViewModel viewmodel = ViewModelProviders.of(this).get(ARViewModel.class);
      viewmodel.getNearbyPlace(new sg.cylera.sdkosp.sdk.model.LatLng(locationResult.getLatitude(), locationResult.getLongitude(), ""))
          .observe(this, new Observer<ResultType<List<CyleraPlace>>>() {
            @Override
            public void onChanged(@Nullable ResultType<List<CyleraPlace>> type) {
              // Unsuccessful results are ignored, which leaves placesReady unchanged.
              if(type.getSuccess()){
                cyleraPlaces = new ArrayList<>();
                TodayPlan todayPlan = CyleraPlanUtil.getTodaysPlan();
                if(todayPlan != null){
                  CyleraPlanResult result = todayPlan.todayPlan;
                }
                // Whether the device lies inside the configured map bounds decides how the list is
                // ordered and capped.
                boolean inBound = CyleraSDKConfig.MAP_BOUNDS.contains(new LatLng(locationResult.getLatitude(), locationResult.getLongitude()));
                Set<String> addedPlaceIds = new HashSet<>();
                // On API levels below N this block is skipped, so the list stays empty and no
                // markers are placed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  type.getT().forEach(new Consumer<CyleraPlace>() {
                    @Override
                    public void accept(CyleraPlace f) {
                      if(!addedPlaceIds.contains(f.id)){
                        cyleraPlaces.add(new IndexedPlace(f, 0));
                      }
                    }
                  });
                }
                // Inside the bounds, places are sorted nearest-first and up to 8 are kept;
                // outside, the first 5 are kept in the order returned, unsorted.
                if(inBound){
                  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // The comparator measures the straight-line distance from the current fix to
                    // each place, so index 0 ends up as the nearest place.
                    cyleraPlaces.sort(new Comparator<IndexedPlace>() {
                      @Override
                      public int compare(IndexedPlace f1, IndexedPlace t1) {
                        Location targetLocation1 = new Location("");//provider name is unecessary
                        targetLocation1.setLatitude(f1.cyleraPlace.getLocation().latitude);
                        targetLocation1.setLongitude(f1.cyleraPlace.getLocation().longitude);
                        Location targetLocation2= new Location("");//provider name is unecessary
                        targetLocation2.setLatitude(t1.cyleraPlace.getLocation().latitude);
                        targetLocation2.setLongitude(t1.cyleraPlace.getLocation().longitude);
                        return Float.compare(locationResult.distanceTo(targetLocation1), locationResult.distanceTo(targetLocation2));
                      }
                    });
                  }
                  Log.d("ARAnnotationActivity","Size: "+cyleraPlaces.size());
                  if(!cyleraPlaces.isEmpty()){
                    Location targetLocation1 = new Location("");//provider name is unecessary
                    targetLocation1.setLatitude(cyleraPlaces.get(0).cyleraPlace.getLocation().latitude);
                    targetLocation1.setLongitude(cyleraPlaces.get(0).cyleraPlace.getLocation().longitude);
                    Log.d("ARAnnotationActivity","First: "+targetLocation1.distanceTo(locationResult));
                  }
                  // subList returns a view of the sorted list, and that view becomes the field.
                  if(cyleraPlaces.size()>8){
                    cyleraPlaces = cyleraPlaces.subList(0,8);
                  }
                } else {
                  // show limited number of cylera places
                  if(cyleraPlaces.size()>5){
                    cyleraPlaces = cyleraPlaces.subList(0,5);
                  }
                }
                // Setting this flag lets the frame listener build the scene on its next frame with
                // a non-null AR frame.
                placesReady = true;
              }
            }
          });
    }
  }

  /**
   * Makes the site card visible and raises its alpha from 0 to 1 over 500 ms.
   */
  final void alphaVisibleSiteCard(){
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    binding.cardSite.getRoot().setVisibility(View.VISIBLE);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        binding.cardSite.getRoot().setAlpha((Float) animator.getAnimatedValue());
      }
    });
    animator.setDuration(500);
    animator.start();
  }

  /**
   * Fades the card from opaque to transparent over 500 ms, then sets it GONE so it stops taking
   * space and touches.
   */
  private void alphaGoneSiteCard(){
    ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
    // The card stays VISIBLE while the fade runs; only the end listener hides it.
    binding.cardSite.getRoot().setVisibility(View.VISIBLE);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        binding.cardSite.getRoot().setAlpha((Float) animator.getAnimatedValue());
      }
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        binding.cardSite.getRoot().setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animator.setDuration(500);
    animator.start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_arannotation);

    init();
    requestLocationPermission();
  }

  /**
   * Keeps the base class handling, then starts the place lookup for the new fix, which may be
   * null.
   */
  @Override
  public void onLocationGot(@Nullable Location locationResult) {
    super.onLocationGot(locationResult);
    setUpLocationData(locationResult);
  }

  public void init() {
    binding.back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    binding.directoryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(CyleraSDKUtil.getSDKFunction().getViewIslandDirectoryClickListener()!=null){
          CyleraSDKUtil.getSDKFunction().getViewIslandDirectoryClickListener().onViewIslandDirectoryButtonClicked(ARAnnotationActivity.this);
        }
      }
    });

    setArSceneView(binding.arSceneView);
    // Runs every scene frame: it first builds the markers once the data is ready, then drives the
    // location scene and the hint.
    binding.arSceneView.getScene().addOnUpdateListener(frameTime -> {
      Frame frame = binding.arSceneView.getArFrame();
      if (frame == null) {
        return;
      }
      // The location scene is built only once, so markers come from whatever list is present at
      // that moment; later place updates add no markers.
      if (locationScene == null && placesReady && cyleraPlaces!=null) {

        locationScene = new LocationScene(this, binding.arSceneView);
        locationScene.setDebugEnabled(false);
        locationScene.setLocationChangedEvent(location -> {
          ToastUtils.showShort(location.toString());
        });
        int num_sectors = 14;         // 14 sectors
        // Integer division gives 25 degrees per sector, so 14 sectors cover only 0–349 and
        // bearings of 350–359 are clamped into the last sector below.
        int offset = 360 / num_sectors;         //degrees per sector
        final float sectorOffsets[] = new float[num_sectors];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          cyleraPlaces.forEach(new Consumer<IndexedPlace>() {
            @Override
            public void accept(IndexedPlace indexedPlace) {
              ViewRenderable.Builder builder = ViewRenderable.builder();
              // Each renderable is built asynchronously, so markers can be added to the scene in
              // any order and over several frames.
              builder.setView(ARAnnotationActivity.this,indexedPlace.index > 0 ? R.layout.ar_hovering_window: R.layout.ar_hovering_window_without_index)
                  .setSizer(new FixedHeightViewSizer(4f))
                  .build()
                  .thenAccept(new Consumer<ViewRenderable>() {
                    @Override
                    public void accept(ViewRenderable renderable) {
                      Node base = new Node();
                      base.setRenderable(renderable);
                      // The marker is built with longitude first, then latitude, and wraps the
                      // node that carries the label.
                      InformationMarker ma = new InformationMarker(indexedPlace.cyleraPlace.getLocation().longitude, indexedPlace.cyleraPlace.getLocation().latitude, base);
                      base.setOnTapListener(new Node.OnTapListener() {
                        @Override
                        public void onTap(HitTestResult hitTestResult, MotionEvent motionEvent) {
                          alphaVisibleSiteCard();
                          CustomInfoWindowAdapter.renderCardSiteInfo(ARAnnotationActivity.this, binding.cardSite.getRoot(), indexedPlace.cyleraPlace);
                        }
                      });
                      TextView name = renderable.getView().findViewById(R.id.name);
                      name.setText(indexedPlace.cyleraPlace.name);
                      TextView numbering = renderable.getView().findViewById(R.id.numbering);
                      if(numbering!=null){
                        numbering.setText(indexedPlace.index+"");
                      }
                      Log.d("ARAnnotationActivity","TESTING4");
                      // Adding the marker to the scene's marker list is what lets processFrame
                      // place it.
                      locationScene.mLocationMarkers.add(ma);
                      // On each render of the marker, its label shows the current distance from
                      // the scene's device location.
                      ma.setRenderEvent(new LocationNodeRender() {
                        @Override
                        public void render(LocationNode node) {
                          TextView distanceTextView = renderable.getView().findViewById(R.id.distance);
                          distanceTextView.setText(ma.markerDistance(locationScene.deviceLocation) + "m away");
                        }
                      });
                      // Uses the fix captured in setUpLocationData, not the scene's device
                      // location, so the sector reflects where the places were fetched.
                      int azimuth = (int)LocationUtils.bearing(currentLocation.getLatitude(), currentLocation.getLongitude(), indexedPlace.cyleraPlace.lat, indexedPlace.cyleraPlace.lng);
                      // Folds a negative bearing into 0–359; for example, -30 becomes 330, which
                      // falls in sector 13.
                      azimuth = (azimuth + 360) % 360;
                      // For example, azimuth 100 gives 100 / 25 = 4; azimuth 355 gives 14, which
                      // is clamped to 13.
                      int sector = Math.min(azimuth / offset, num_sectors - 1);
                      // The marker takes the offset left by the previous marker in its sector,
                      // shifted down by 2: the first marker gets -2, the second 4 - 2 = 2, the
                      // third -4 - 2 = -6, and the fourth 8 - 2 = 6.
                      float yTranslation = sectorOffsets[sector] - 2;
                      // alternate markers in the same sector above and below: 1, -1, 2, -2, ...
                      int y_trans = 0;
                      if(sectorSteps.get(sector) == null ){
                        y_trans = 0;
                      }else{
                        y_trans = sectorSteps.get(sector);
                      }
                      if(y_trans == 0){
                        y_trans++;
                      }else if(y_trans > 0 ){
                        y_trans = -y_trans;
                      }else{
                        y_trans = Math.abs(y_trans);
                        y_trans++;
                      }
                      Log.d("ARAnnotationActivity","Y translate is "+ y_trans);
                      sectorSteps.put(sector, y_trans);
                      // Stores the offset the next marker in this sector will use, 4 units per
                      // step.
                      sectorOffsets[sector] = y_trans * 4;
                      ma.setYTranslation(yTranslation);
                    }
                  });
            }
          });
        }

      }


      // processFrame runs only after the scene exists, so no markers are positioned before the
      // places are ready.
      if (locationScene != null) {
        locationScene.processFrame(frame);
        if (locationScene.deviceOrientation.isReady()) {
          if (!hintHidden) {
            // The tips are hidden once, when a later ready frame reports a different
            // updated-anchor count than the first one recorded; a count of 0 keeps re-recording.
            if (initialRotation == 0) {
              initialRotation = frame.getUpdatedAnchors().size();
            } else {
              if (frame.getUpdatedAnchors().size() != initialRotation) {
                hintHidden = true;
                ARTipsLayoutUtil.hideTips(binding.arSuccessTips);
              }
            }
          }

        }
      }

    });

    // Any touch on the scene fades out a visible site card; returning false leaves the event
    // unconsumed.
    binding.arSceneView.getScene().setOnTouchListener(new Scene.OnTouchListener() {
      @Override
      public boolean onSceneTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if(binding.cardSite.getRoot().getVisibility() == View.VISIBLE){
          alphaGoneSiteCard();
        }
        return false;
      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();

    // The scene may not exist yet, because it is created only after places arrive.
    if (locationScene != null) {
      locationScene.resume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    if (locationScene != null) {
      locationScene.pause();
    }
  }
}
