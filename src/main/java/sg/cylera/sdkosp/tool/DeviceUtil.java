/*
 * Returns the Android release version string and the device model name from Build.
 */
package sg.cylera.sdkosp.tool;

import android.os.Build;

public class DeviceUtil {

	/**
	 * 获取android系统版本
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}
}
