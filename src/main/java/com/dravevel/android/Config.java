/*
 * Holds app-wide constants: service base addresses, upload and weather endpoints, the city name
 * and the map coordinates for the video-monitoring view.
 */
package com.dravevel.android;

import com.amap.api.maps.model.LatLng;

public class Config {
	public static final boolean isHqcIndex = false;
	public static String VERSIONAPPID = "YOUR_VERSION_APP_ID";
	public static final String BASE_URL = "http://api.example/api/";
	/**
	 * Same as BASE_URL but without the trailing slash; relative paths like those in Constant need
	 * the slashed form to join correctly.
	 */
	public static final String BASE_URL2 = "http://api.example/api";
	public static final String BASE_VIDEO = "http://api.example/api/rest/monitor/getMonitorGroup?";

	public static final String HAND_MAP_PATH = "";

	public static final String BASE_URL3 = "http://emer.example/webux/";
	public static final String HTML_URL = "http://api.example/dist_app/view/";
	public static final String UPLODEFILEURL = "http://file.example/upload";
	public static final String UPLODEFILEURL2 = "http://file.example/";
	public static final String WEATHER_URL = "http://weather.example/api/v3/directlyInfo?code="; //天气url
	public final static String CITYNAME= "若尔盖";

	//视频监控中心点
	public static final LatLng mCenterLatLng = new LatLng(25.90942, 103.93368);
	/**
	 * The two corners bracket the centre point, latitude first: 25.88 < 25.909 < 25.93 and 103.89
	 * < 103.93 < 103.97.
	 */
	public static final LatLng mSouthwestLatLng = new LatLng(25.8818130208, 103.8923835754);
	public static final LatLng mNortheastLatLng = new LatLng(25.930684, 103.968666);

}
