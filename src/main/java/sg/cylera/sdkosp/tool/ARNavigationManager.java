/*
 * Drives AR walking navigation along a route path. A handler loop runs about once a second: it
 * snaps the device's best location onto the nearest segment between consecutive instruction
 * points, then updates the instruction text, distance label and turn icon. While AR rendering is
 * on, the same tick places or moves a direction arrow, an information window or a finish marker in
 * a LocationScene. The class is also that scene's DeviceLocationProvider, so markers are
 * positioned from the snapped point rather than the raw fix. A per-frame scene listener feeds the
 * scene and shows a screen-edge arrow when the marker chosen by setNextMarker is off screen.
 */
package sg.cylera.sdkosp.tool;

import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ar.core.Frame;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ViewRenderable;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.LatLng;
import sg.cylera.sdkosp.ui.activity.ar.ARTipsLayoutUtil;

import uk.co.appoly.arcorelocation.LocationScene;
import uk.co.appoly.arcorelocation.marker.DirectionInformationMarker;
import uk.co.appoly.arcorelocation.marker.DirectionMarker;
import uk.co.appoly.arcorelocation.marker.FinishMarker;
import uk.co.appoly.arcorelocation.marker.LocationMarker;
import uk.co.appoly.arcorelocation.rendering.LocationNode;
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender;
import uk.co.appoly.arcorelocation.sensor.DeviceLocationProvider;
import uk.co.appoly.arcorelocation.utils.LocationUtils;

/**
 * AR 实景导航
 * 1. 计算最近的下一个指令
 * 2. 在路线箭头 UI 显示导航指令
 */
public class ARNavigationManager implements DeviceLocationProvider {

    /**
     * Filled in only after layout by the post in the constructor and zero before that, so until
     * then every projected x counts as off screen.
     */
    private int screenWidth;

    private int screenHeight;

    private Handler handler = new Handler();

    /**
     * Snapped on-route location written by calculateNextInstruction and returned by
     * getCurrentBestLocation. It is null until the first tick, so the LocationScene has no
     * location before then.
     */
    private Location location = null;

    /**
     * Source of the raw position fix that every nearest-segment search starts from.
     */
    private DeviceLocationProvider deviceLocationProvider;

    private ImageView directionView;

    private TextView instructionView;

    private TextView distanceView;

    private LatLng destination;

    /**
     * Taken from the path in the constructor, so path must not be null; the last entry is treated
     * as the destination point.
     */
    private List<CyleraRoute.PathsBean.InstructionsBean> instructions;

    /**
     * 计算轮询间隔
     */
    private long calculationInterval = 1000;

    /**
     * 方向箭头
     */
    private Node arrowNode;

    /**
     * 方向信息箭头
     */
    private Node informationNode;

    /**
     * 终点Node
     */
    private Node finishNode;

    /**
     * 当前路线路径
     */
    private CyleraRoute.PathsBean path;

    /**
     * 当前路由箭头
     */
    private DirectionMarker currentDirectionMarker = null;

    /**
     * 当前指引信息
     */
    private DirectionInformationMarker currentDirectionInformationMarker = null;

    /**
     * 当前终点标记
     */
    private FinishMarker currentFinishMarker = null;

    private LocationScene locationScene;

    /**
     * 箭头目标坐标
     */
    private LatLng arrowLocation;

    /**
     * Instruction index the arrow is built from, set to the end index of the nearest segment.
     */
    private int arrowIndex;

    /**
     * 箭头的朝向
     */
    private LatLng arrowPointingLocation;

    /**
     * 路线窗口位置坐标
     */
    private LatLng windowLocation;

    /**
     * Index of the instruction the floating window describes, normally one past arrowIndex and
     * capped at the last entry.
     */
    private int windowIndex;

    /**
     * Text shown in the window; it is only copied into an existing marker when that marker moves.
     */
    private String windowMessage;

    /**
     * Screen x of the next marker after the front/behind sign flip, compared against 0 and
     * screenWidth to pick an edge arrow.
     */
    private long filteredX = 0;

    private View arSuccessTips;

    // 屏幕边缘箭头所指向的下一个标记
    private LocationMarker nextMarker;

    /**
     * Measured after layout and used to keep the visible edge arrow inside the screen vertically.
     */
    private double leftArrowHeight;
    private double rightArrowHeight;

    /**
     * Wires the views and nodes, seeds the instruction text, registers the per-frame listener and
     * starts the calculation loop one second later.
     */
    public ARNavigationManager(Node finishNode, Node arrowNode, Node informationNode,
                               ArSceneView sceneView, View leftArrow, View rightArrow,
                               DeviceLocationProvider deviceLocationProvider, CyleraRoute.PathsBean path,
                               ImageView directionView, TextView distanceView, TextView instructionView,
                               View arSuccessTips, LatLng destination) {

        this.deviceLocationProvider = deviceLocationProvider;
        this.path = path;
        this.instructions = path.instructions;

        this.finishNode = finishNode;
        this.arrowNode = arrowNode;
        this.informationNode = informationNode;

        this.instructionView = instructionView;
        this.distanceView = distanceView;
        this.directionView = directionView;

        this.arSuccessTips = arSuccessTips;
        this.destination = destination;

        // 等待屏幕布局加载
        sceneView.post(new Runnable() {
            @Override
            public void run() {
                screenWidth = sceneView.getWidth();
                screenHeight = sceneView.getHeight();
            }
        });

        // Heights are read in a post because a view reports 0 before it has been measured.
        leftArrow.post(new Runnable() {
            @Override
            public void run() {
                // 获取左显示箭头的高度
                leftArrowHeight = leftArrow.getHeight();
            }
        });

        rightArrow.post(new Runnable() {
            @Override
            public void run() {
                // 获取右显示箭头的高度
                rightArrowHeight = rightArrow.getHeight();
            }
        });

        // Uses the raw fix before the first tick. It only fills an empty view, and an empty result
        // leaves the view as it is.
        String firstInstruction = getFirstInstruction();

        if (firstInstruction != null && instructionView.getText().toString().isEmpty()) {
            instructionView.setText(firstInstruction);
        }

        // Runs once per rendered frame: it feeds the scene, then positions the edge arrows for
        // nextMarker.
        sceneView.getScene().addOnUpdateListener((time) -> {

            Frame frame = sceneView.getArFrame();

            if (frame == null) return;

            // The scene is created lazily on the first frame that has an ARCore frame, with this
            // object as its location provider.
            if (locationScene == null && instructions != null) {
                locationScene = new LocationScene(sceneView.getContext(), sceneView, this);
            }

            if (locationScene != null) {
                locationScene.processFrame(frame);
            }

            // Edge arrows are handled only once the next marker has an anchor; within 5 m of it
            // both arrows hide and the frame is skipped.
            if (nextMarker != null && nextMarker.anchorNode != null) {
                if (nextMarker.anchorNode.getDistanceInAR() < 5) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.GONE);
                    return;
                }

                Vector3 nextPosition = nextMarker.anchorNode.getWorldPosition();

                // toNext runs from the camera to the marker; its dot product with the camera
                // forward vector is negative when the marker is behind the camera.
                Vector3 projectedNextPosition = nextMarker.anchorNode.getScene().getCamera().worldToScreenPoint(nextPosition);
                Vector3 toNext = Vector3.subtract(nextPosition, nextMarker.anchorNode.getScene().getCamera().getWorldPosition());

                // The projected x goes through int before it is widened to long, so any fraction
                // is dropped.
                long thisX = (int) projectedNextPosition.x;
                int thisY = (int) projectedNextPosition.y;

                Log.e("ARNavigationManager", "projectedX:" + thisX);

                // lastX is 0 right after setNextMarker, so the first frame takes the raw x without
                // a sign flip and only sets the sign for the frames that follow.
                if (lastX == 0) {
                    filteredX = thisX;

                    // 判断窗口是否在摄像机背后
                    if (Vector3.dot(nextMarker.anchorNode.getScene().getCamera().getForward(),
                            toNext) < 0) {
                        currentNegator = -1;
                        Log.d("ARNavigationManager", "Back");
                    } else {
                        currentNegator = 1;
                        Log.d("ARNavigationManager", "Front");
                    }
                } else {

                    // The front/behind sign is refreshed only while the projected x stays within
                    // 50000; for larger values (say 60000) the previous sign is kept.
                    if (Math.abs(thisX) < 50000) {
                        if (Vector3.dot(nextMarker.anchorNode.getScene().getCamera().getForward(),
                                toNext) < 0) {
                            currentNegator = -1;
                            Log.d("ARNavigationManager", "Back");
                        } else {
                            currentNegator = 1;
                            Log.d("ARNavigationManager", "Front");
                        }
                    }

                    // Example: a marker behind the camera that projects to x = 300 has a negator
                    // of -1, so filteredX becomes -300 and the left arrow is chosen.
                    filteredX = ((thisX * currentNegator));
                }

                lastX = thisX;

                // 在屏幕范围内，并且窗口正在屏幕前方
                if (filteredX > 0 && filteredX < screenWidth &&
                        (Vector3.dot(nextMarker.anchorNode.getScene().getCamera().getForward(), toNext) > 0)) {

                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.GONE);
                } else {// 不在屏幕范围内

                    int height;
                    View arrow;

                    // Negative x picks the left arrow; every other off-screen case, including x at
                    // or past screenWidth, picks the right one.
                    if (filteredX < 0) {

                        arrow = leftArrow;

                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.GONE);

                        height = (int) leftArrowHeight;

                    } else {
                        leftArrow.setVisibility(View.GONE);
                        rightArrow.setVisibility(View.VISIBLE);
                        arrow = rightArrow;
                        height = (int) rightArrowHeight;
                    }

                    int useThisY;

                    // Clamps the arrow's y. With height 100 and screenHeight 2000: thisY -20 gives
                    // 100, thisY 500 gives 550, and thisY 1960 gives 2000.
                    if (thisY < 0) {
                        useThisY = 0 + height;
                    } else if (thisY < screenHeight - height / 2) {
                        useThisY = thisY + height / 2;
                    } else {
                        useThisY = screenHeight;
                    }

                    arrow.setY(useThisY);
                }
            }

        });

        // The first tick runs after one second, then it repeats every calculationInterval.
        startCalculation();
    }

    private int getArrowIndex(int currentIndex) {
        return currentIndex;
    }

    /**
     * Example with 5 instructions: index 2 gives 3, and index 4 stays 4.
     */
    private int getWindowIndex(int currentIndex) {
        return Math.min(currentIndex + 1, instructions.size() - 1);
    }

    /**
     * 根据指引序号更新窗口中信息
     */
    private void updateWindowInformation() {

        // The last index shows the destination with its name, and the window becomes the
        // edge-arrow target.
        if (windowIndex == instructions.size() - 1) {
            windowLocation = destination;
            windowMessage = "Destination: " + destination.getName();
            isNextMarkerWindow = true;
        } else {

            CyleraRoute.PathsBean.InstructionsBean currentWindowInstruction = instructions.get(windowIndex);

            // The window sits at the start point of the instruction it describes.
            windowLocation = new LatLng(currentWindowInstruction.first_lat, currentWindowInstruction.first_lon, "window_location");

            // 直行指引直接显示指引原文
            if (currentWindowInstruction.text.toLowerCase().contains("continue")) {
                // Instructions containing "continue" show their own text; otherwise the street
                // name is used, or "Then: " plus the text when there is no street name.
                windowMessage = currentWindowInstruction.text;
            } else if (TextUtils.isEmpty(currentWindowInstruction.street_name)) {
                windowMessage = "Then: " + currentWindowInstruction.text;
            } else {
                windowMessage = currentWindowInstruction.street_name;
            }

            isNextMarkerWindow = false;
        }
    }

    /**
     * 检查窗口位置是否需要临时箭头指引
     */
    private void updateTempArrowInformation() {

        // 查询前往上一个instruction中，是否有指引的点
        if (path.points == null || path.points.coordinates == null)
            return;

        // Coordinates are stored longitude first. The loop finds the point matching the
        // instruction's start; if none matches, start ends at size and the step below moves it
        // back to the last point.
        CyleraRoute.PathsBean.InstructionsBean instruction = instructions.get(arrowIndex);

        // 生成起始点
        LatLng instructionLatLng = new LatLng(instruction.first_lat, instruction.first_lon, "");

        int start;

        // 找到开始检查的序号
        for (start = 0; start < path.points.coordinates.size(); start++) {
            List<Double> coordinate = path.points.coordinates.get(start);
            if (coordinate.get(0) == instructionLatLng.getLng() &&
                    coordinate.get(1) == instructionLatLng.getLat()) {
                break;
            }
        }

        start--;

        // Walks backward from that point. Each point more than 20 m from the snapped location
        // becomes the new target; the first point within 20 m, if more than 3 m away, gets a
        // temporary arrow aimed at the point after it.
        while (start >= 0) {

            List<Double> currentCoordinate = path.points.coordinates.get(start);

            // Arguments go lat1, lat2, lon1, lon2, followed by two zero elevations, the same order
            // used by the other distance calls.
            double distance = LocationUtils.distance(currentCoordinate.get(1), location.getLatitude(), currentCoordinate.get(0), location.getLongitude(), 0, 0);

            // 生成从现在位置往前的点
            LatLng pathCoordinate = new LatLng(currentCoordinate.get(1), currentCoordinate.get(0), "");

            if (distance <= 20) {// 在范围以内就先做一个临时指引

                // Within 3 m no temporary arrow is set, so arrowLocation keeps whatever the
                // earlier calls left in it.
                if (distance > 3) {
                    arrowLocation = pathCoordinate;
                    arrowPointingLocation = instructionLatLng;
                }
                break;
            } else {// 否则重新检查
                // Example: if P4 is 40 m away and P3 is 15 m away, P4 becomes the target and then
                // P3 gets the arrow pointing at P4.
                instructionLatLng = pathCoordinate;
                start--;
            }
        }
    }

    /**
     * 下一个标记是否为信息窗口
     */
    private boolean isNextMarkerWindow = false;

    /**
     * 更新实例箭头指引
     */
    private void updateArrowInformation(double lat, double lon) {

        // If the snapped point is more than 20 m from this instruction's start, the window is
        // moved onto that instruction and a temporary arrow may lead toward it. Otherwise the
        // arrow sits at the start and points along the instruction.
        CyleraRoute.PathsBean.InstructionsBean currentInstruction = instructions.get(arrowIndex);

        // 如果箭头的本应该显示的Instruction 最近点距离大于20，则显示为窗
        if (distanceToInstruction(lat, lon, instructions, arrowIndex) > 20) {
            windowIndex = arrowIndex;
            updateWindowInformation();
            // Forces the window to be the edge-arrow target even when updateWindowInformation set
            // false for a non-final index.
            isNextMarkerWindow = true;

            // 检查窗口位置是否需要显示箭头
            updateTempArrowInformation();
        } else {// 否则画下一个箭头

            arrowLocation = new LatLng(currentInstruction.first_lat, currentInstruction.first_lon, "arrow_location");

            // 如果到了最后一个点
            if (arrowIndex == instructions.size() - 1) {

                // On the final instruction the arrow points at the destination when the
                // destination is more than 5 m away; otherwise arrowLocation is cleared and
                // placeArrow does nothing.
                int distanceToDestination = (int) LocationUtils
                        .distance(destination.getLat(), currentInstruction.first_lat,
                                destination.getLng(), currentInstruction.first_lon, 0, 0);

                if (distanceToDestination > 5) {
                    arrowPointingLocation = destination;
                } else {
                    arrowLocation = null;
                }

                isNextMarkerWindow = true;
            } else {
                // A non-final arrow points from the instruction's start toward its next point and
                // becomes the edge-arrow target.
                arrowPointingLocation = new LatLng(currentInstruction.next_lat, currentInstruction.next_lon, "arrow_next_location");
                isNextMarkerWindow = false;
            }
        }
    }

    /**
     * Runs the same nearest-segment search as calculateNextInstruction without snapping or
     * drawing. With 3 instructions and the fix closest to segment 0→1, it returns the text of
     * instruction 1; it returns "" with fewer than two instructions or no fix.
     */
    private String getFirstInstruction() {

        double currentDistance = Double.MAX_VALUE;
        int currentInstruction = 0;

        if (instructions != null && instructions.size() > 1 && deviceLocationProvider.getCurrentBestLocation() != null) {
            for (int i = 0; i < instructions.size() - 1; i++) {
                NearestInstructionResult nearestInstructionResult = calculateDistanceFromAPointToALine(
                        deviceLocationProvider.getCurrentBestLocation().getLatitude(),
                        deviceLocationProvider.getCurrentBestLocation().getLongitude(),
                        instructions.get(i).first_lat,
                        instructions.get(i).first_lon,
                        instructions.get(i + 1).first_lat,
                        instructions.get(i + 1).first_lon);

                if (nearestInstructionResult.getDistance() < currentDistance) {
                    currentDistance = nearestInstructionResult.getDistance();
                    currentInstruction = i + 1;
                }
            }

            return instructions.get(currentInstruction).text;
        }
        return "";
    }

    /**
     * 计算下一个指引点
     */
    private void calculateNextInstruction() {

        // Each segment joins the start points of instruction i and i+1. The closest segment gives
        // the snapped point, and its end index becomes the current instruction.
        double currentDistance = Double.MAX_VALUE;
        double mappedLat = 0;
        double mappedLng = 0;
        int currentInstruction = -1;

        if (instructions != null && instructions.size() > 1 && deviceLocationProvider.getCurrentBestLocation() != null) {
            for (int i = 0; i < instructions.size() - 1; i++) {
                NearestInstructionResult nearestInstructionResult = calculateDistanceFromAPointToALine(
                        deviceLocationProvider.getCurrentBestLocation().getLatitude(),
                        deviceLocationProvider.getCurrentBestLocation().getLongitude(),
                        instructions.get(i).first_lat,
                        instructions.get(i).first_lon,
                        instructions.get(i + 1).first_lat,
                        instructions.get(i + 1).first_lon);

                if (nearestInstructionResult.getDistance() < currentDistance) {
                    currentDistance = nearestInstructionResult.getDistance();
                    mappedLat = nearestInstructionResult.getMappedLat();
                    mappedLng = nearestInstructionResult.getMappedLng();
                    currentInstruction = i + 1;
                }
            }

            // One Location object is reused and overwritten with the snapped point, because the
            // LocationScene reads it through getCurrentBestLocation.
            if (location == null) {
                location = new Location("current_mapped_location");
            }

            location.setLongitude(mappedLng);
            location.setLatitude(mappedLat);

            CyleraRoute.PathsBean.InstructionsBean instruction = instructions.get(currentInstruction);

            // Meters from the snapped point to the current instruction's start; the label is
            // hidden at 5 m or less.
            int distanceToNextPoint = distanceToInstruction(mappedLat, mappedLng, instructions, currentInstruction);

            instructionView.setText(instruction.text);

            if (distanceToNextPoint > 5) {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(distanceToNextPoint + "m");
            } else {
                distanceView.setVisibility(View.GONE);
            }

            // Arrival needs the snapped point within 10 m of the last instruction's start while
            // the nearest segment is the final one.
            int distanceToDestination = distanceToInstruction(mappedLat, mappedLng, instructions, instructions.size() - 1);

            // arriving
            if (distanceToDestination < 10 && currentInstruction == instructions.size() - 1) {
                directionView.setImageResource(R.drawable.icon_navigation_destination);

                if (TextUtils.isEmpty(instruction.street_name)) {
                    instructionView.setText(R.string.arriving_unnamed_street);
                } else {
                    instructionView.setText(instructionView.getContext().getString(R.string.arriving_named_street, instruction.street_name));
                }

            } else if (instruction.text.contains("Turn left")) {
                directionView.setImageResource(R.drawable.left_turn);
            } else if (instruction.text.contains("Turn right")) {
                directionView.setImageResource(R.drawable.right_turn);
            } else if (instruction.text.contains("Turn slight left")) {
                directionView.setImageResource(R.drawable.slight_left_turn);
            } else if (instruction.text.contains("Turn slight right")) {
                directionView.setImageResource(R.drawable.slight_right_turn);
            } else if (instruction.text.contains("Turn sharp left")) {
                directionView.setImageResource(R.drawable.sharp_left_turn);
            } else if (instruction.text.contains("Turn sharp right")) {
                directionView.setImageResource(R.drawable.sharp_right_turn);
            } else {
                directionView.setImageResource(R.drawable.forward_continue);
            }

            // Markers change only while rendering is on and a scene exists. Arrival swaps the
            // arrow and window for the finish marker; otherwise the indices are recomputed, then
            // the window, then the arrow info (which may move the window), before placing.
            if (renderingAR && locationScene != null) {
                // 渲染到终点状态
                if (distanceToDestination < 10 && currentInstruction == instructions.size() - 1) {
                    renderFinishSign();
                    setNextMarker(currentFinishMarker);
                    showArrivedTips();
                } else {
                    hideArrivedTips();

                    arrowIndex = getArrowIndex(currentInstruction);
                    windowIndex = getWindowIndex(currentInstruction);

                    updateWindowInformation();
                    updateArrowInformation(mappedLat, mappedLng);

                    renderArrowWindow();
                }
            }
        }
    }

    /**
     * +1 while the next marker is in front of the camera, -1 while it is behind; it flips the
     * projected x.
     */
    private int currentNegator = 1;

    /**
     * Last raw projected x; 0 marks a freshly chosen marker.
     */
    private long lastX = 0;

    /**
     * lastX is reset only when the target really changes, so the side is worked out again on the
     * next frame.
     */
    private void setNextMarker(LocationMarker marker) {
        if (nextMarker != marker) {
            nextMarker = marker;
            lastX = 0;
        }
    }

    /**
     * 绘制终点标记
     */
    private void renderFinishSign() {
        // The first call removes the arrow and window and adds a finish marker (longitude first);
        // later calls only refresh its coordinates.
        if (currentFinishMarker == null) {

            hideArrow();
            hideWindow();

            currentFinishMarker = new FinishMarker(destination.getLng(), destination.getLat(), finishNode);
            locationScene.mLocationMarkers.add(currentFinishMarker);
        } else {
            currentFinishMarker.latitude = destination.getLat();
            currentFinishMarker.longitude = destination.getLng();
        }
    }

    /**
     * 绘制箭头
     */
    private void placeArrow() {

        // Moves an anchored arrow whose target changed; an unchanged arrow more than 5 m away is
        // re-anchored. An existing arrow without an anchor is left alone, and a new one is created
        // only when none exists.
        if (arrowLocation == null) return;

        // 有箭头被画过
        if (currentDirectionMarker != null) {

            // 在场景中存在
            if (currentDirectionMarker.anchorNode != null) {

                // 没有重复
                if (currentDirectionMarker.latitude != arrowLocation.getLat() ||
                        currentDirectionMarker.longitude != arrowLocation.getLng()) {
                    // 移动箭头
                    locationScene.moveMarkerToNewLocation(currentDirectionMarker, arrowLocation, arrowPointingLocation);
                } else {

                    // 如果离开箭头超过5米
                    if (currentDirectionMarker.anchorNode.getDistanceInAR() > 5) {

                        // 优化箭头位置
                        locationScene.optimizeAnchorWorldPosition(currentDirectionMarker, 2);
                    }
                }
            }
        } else {

            // 防御性移除箭头
            removeMarker(currentDirectionMarker);

            // The arrow's heading is the bearing from its location to arrowPointingLocation.
            currentDirectionMarker = new DirectionMarker(arrowLocation.getLng(), arrowLocation.getLat(),
                    (float)LocationUtils.bearing(arrowLocation.getLat(), arrowLocation.getLng(),
                            arrowPointingLocation.getLat(), arrowPointingLocation.getLng()), arrowNode);

            // 绘制到场景中
            locationScene.mLocationMarkers.add(currentDirectionMarker);
        }

        adjustArrowOpacity();

        // The arrow becomes the edge-arrow target only when the window is not.
        if (!isNextMarkerWindow) {
            setNextMarker(currentDirectionMarker);
        }
    }

    /**
     * 绘制方向窗口
     */
    private void placeWindow() {

        // The marker is moved and renamed when the window location changes; otherwise it is only
        // re-anchored, so a new message at the same spot is not shown.
        if (windowLocation == null)
            return;

        // 有窗口被画过
        if (currentDirectionInformationMarker != null) {

            // 没有重复
            if (currentDirectionInformationMarker.latitude != windowLocation.getLat() ||
                    currentDirectionInformationMarker.longitude != windowLocation.getLng()) {

                currentDirectionInformationMarker.name = windowMessage;

                Log.d("ARNavigationManager", "Moving window.");
                // 移动窗口
                locationScene.moveMarkerToNewLocation(currentDirectionInformationMarker, windowLocation, null);
            } else {
                Log.d("ARNavigationManager", "Same window.");
                // 优化窗口位置
                locationScene.optimizeAnchorWorldPosition(currentDirectionInformationMarker, 3);
            }
        } else {

            Log.d("ARNavigationManager", "Creating information marker：" + windowLocation.getName());

            currentDirectionInformationMarker = new DirectionInformationMarker(windowLocation.getLng(), windowLocation.getLat(),informationNode,
                    windowMessage);

            // The distance label is recomputed on each render from this class's snapped location,
            // with an "in " prefix when the shown name contains "turn".
            currentDirectionInformationMarker.setRenderEvent(new LocationNodeRender() {
                @Override
                public void render(LocationNode node) {

                    TextView tv = ((ViewRenderable) currentDirectionInformationMarker.getNode().getRenderable()).getView().findViewById(R.id.spot_distance_tv);
                    TextView nameTv = ((ViewRenderable) currentDirectionInformationMarker.getNode().getRenderable()).getView().findViewById(R.id.spot_name_tv);

                    String distance = currentDirectionInformationMarker.markerDistance(ARNavigationManager.this::getCurrentBestLocation) + "m";

                    if (nameTv.getText().toString().toLowerCase().contains("turn")) {
                        distance = "in " + distance;
                    }

                    tv.setText(distance);
                }
            });

            // 绘制到场景中
            locationScene.mLocationMarkers.add(currentDirectionInformationMarker);
        }

        // 设置是否显示目标图标
        View markIcon = ((ViewRenderable) currentDirectionInformationMarker.getNode().getRenderable()).getView().findViewById(R.id.ic_destination);
        // The destination icon shows only when the window describes the last instruction.
        if (windowIndex == instructions.size() - 1) {// 最后一个点
            markIcon.setVisibility(View.VISIBLE);
        } else {
            markIcon.setVisibility(View.GONE);
        }

        if (isNextMarkerWindow) {
            setNextMarker(currentDirectionInformationMarker);
        }
    }

    private void adjustArrowOpacity() {
    }

    /**
     * 绘制箭头和信息窗口
     */
    private void renderArrowWindow() {

        // The arrow is placed before the window. Only one of them sets the edge-arrow target,
        // chosen by isNextMarkerWindow.
        placeArrow();
        placeWindow();
    }

    /**
     * 隐藏箭头
     */
    private void hideArrow() {
        // Nulling the field makes the next placeArrow build a fresh marker.
        if (currentDirectionMarker != null) {
            removeMarker(currentDirectionMarker);
            currentDirectionMarker = null;
        }
    }

    /**
     * 隐藏指引窗口
     */
    private void hideWindow() {
        // Nulling the field makes the next placeWindow build a fresh marker with new listeners.
        if (currentDirectionInformationMarker != null) {
            removeMarker(currentDirectionInformationMarker);
            currentDirectionInformationMarker = null;
        }
    }

    /**
     * 移除箭头
     */
    private void removeMarker(LocationMarker marker) {

        // The marker is taken out of the scene's list and its anchor is cleared, so it is neither
        // redrawn nor left in the world.
        if (marker != null) {
            locationScene.mLocationMarkers.remove(marker);
            locationScene.clearAnchor(marker);
        }
    }

    /**
     * 开始计算路线
     */
    private void startCalculation() {
        // Pending callbacks are removed first, so repeated onResume calls do not start a second
        // loop.
        stopCalculation();
        handler.postDelayed(runnableCode, 1000);
    }

    /**
     * 停止计算路线
     */
    private void stopCalculation() {
        handler.removeCallbacks(runnableCode);
    }

    /**
     * 轮询更新节点任务
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {

            calculateNextInstruction();

            // The task reschedules itself, so the loop keeps running until stopCalculation removes
            // it.
            handler.postDelayed(this, calculationInterval);
        }
    };

    /**
     * 是否正在渲染 AR
     */
    private boolean renderingAR = false;

    /**
     * 计算当前位置到某一条路径的最小距离的位置点
     *
     * @return NearestInstructionResult, NearestInstruction
     */
    private NearestInstructionResult calculateDistanceFromAPointToALine(double px, double py, double xStart, double yStart, double xEnd, double yEnd) {

        // 以终点为基准投影
        double BPx = px - xEnd;
        // Treats latitude/longitude as flat x/y. It projects P onto the line through the end point
        // with t = (BA·BP)/|BA|², then measures the result in meters with Location.distanceTo.
        double BPy = py - yEnd;
        double BAx = xStart - xEnd;
        double BAy = yStart - yEnd;

        double magnitudeBA = BAx * BAx + BAy * BAy;
        double BAdotBP = BAx * BPx + BAy * BPy;

        // Example: start (0,0), end (0,2), P (1,1) gives BA (0,-2), BP (1,-1), t = 2/4 = 0.5, and
        // the projection (0,1) lies inside the segment.
        double t = BAdotBP / magnitudeBA;

        double x3 = xEnd + BAx * t;
        double y3 = yEnd + BAy * t;

        Location A = new Location("point A");
        A.setLatitude(px);
        A.setLongitude(py);

        Location B = new Location("mapped_point");

        NearestInstructionResult instructionResult = new NearestInstructionResult();

        // 映射点在AB路线内部
        if (x3 >= Math.min(xStart, xEnd) && x3 <= Math.max(xStart, xEnd) && y3 >= Math.min(yStart, yEnd) && y3 <= Math.max(yStart, yEnd)) {
            B.setLatitude(x3);
            B.setLongitude(y3);
            instructionResult.setDistance(A.distanceTo(B));
            instructionResult.setMappedLat(x3);
            instructionResult.setMappedLng(y3);
        } else {

            B.setLatitude(xStart);
            B.setLongitude(yStart);

            float d1 = A.distanceTo(B);

            B.setLatitude(xEnd);
            B.setLongitude(yEnd);

            float d2 = A.distanceTo(B);

            if (d1 < d2) { // 更接近起点

                instructionResult.setDistance(d1);
                instructionResult.setMappedLat(xStart);
                instructionResult.setMappedLng(yStart);

            } else {// 更接近终点

                instructionResult.setDistance(d2);
                instructionResult.setMappedLat(xEnd);
                instructionResult.setMappedLng(yEnd);

            }
        }

        return instructionResult;
    }

    /**
     * 检查当前点到某个指引之间的距离
     */
    private int distanceToInstruction(double lat, double lon, List<CyleraRoute.PathsBean.InstructionsBean> instructions, int index) {
        // Returns -1 for a null list or a negative index; otherwise it gives the whole meters to
        // the instruction's start point.
        if (instructions == null || index < 0 || index > instructions.size())
            return -1;

        CyleraRoute.PathsBean.InstructionsBean instructionObj = instructions.get(index);
        return (int) LocationUtils.distance(lat, instructionObj.first_lat, lon, instructionObj.first_lon, 0, 0);
    }

    /**
     * Returns the snapped point, not the raw fix, so scene markers line up with the route.
     */
    @Override
    public Location getCurrentBestLocation() {
        return location;
    }

    /**
     * Marker placement starts on the next loop tick once this flag is set.
     */
    public void startARRendering() {
        renderingAR = true;
        if (locationScene != null) {
            locationScene.resume();
        }
    }

    /**
     * Clearing the flag stops marker updates; the text and icon still update each tick.
     */
    public void stopARRendering() {
        renderingAR = false;
        if (locationScene != null) {
            locationScene.pause();
        }
    }

    /**
     * Does nothing until the first frame has created the scene.
     */
    public void clearModels() {

        if (locationScene == null) return;

        locationScene.clearAllAnchors();
    }

    /**
     * Restarts the loop and resumes the scene when it exists.
     */
    public void onResume() {
        startCalculation();
        if (locationScene != null) {
            locationScene.resume();
        }
    }

    public void onPause() {
        stopCalculation();
        if (locationScene != null) {
            locationScene.pause();
        }
    }

    /**
     * Delegates to the scene's anchor refresh when the scene exists.
     */
    public void redrawModels() {
        if (locationScene != null) {
            locationScene.refreshAnchors();
        }
    }

    /**
     * Called on every arrival tick, not just once.
     */
    public void showArrivedTips() {
        ARTipsLayoutUtil.showTips(arSuccessTips);
    }

    public void hideArrivedTips() {
        ARTipsLayoutUtil.hideTips(arSuccessTips);
    }

    /**
     * Holder for one segment search: the distance in meters and the snapped coordinates.
     */
    public static class NearestInstructionResult {
        /**
         * 保存最近距离
         */
        private float distance;

        /**
         * 映射到路线的点的坐标
         */
        private double mappedLat;
        private double mappedLng;

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public double getMappedLat() {
            return mappedLat;
        }

        public void setMappedLat(double mappedLat) {
            this.mappedLat = mappedLat;
        }

        public double getMappedLng() {
            return mappedLng;
        }

        public void setMappedLng(double mappedLng) {
            this.mappedLng = mappedLng;
        }
    }
}
