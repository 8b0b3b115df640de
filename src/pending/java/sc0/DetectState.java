package sc0;

import config.DetectConfig;

/**Helper class that contains variables transferred between detections to allow aggregated data
 * 
 *
 */
public class DetectState {
	public GpsSample[] cacheGps;
	public int dataIndex;
	public float extreme_acc, second_extreme_acc;
	
	public DetectState() {
		// Every slot is filled up front, so readers of cacheGps never meet a null entry.
		cacheGps = new GpsSample[DetectConfig.SENSOR_DETECT_CACHE_GPS_NUM];
		for (int i= 0;i < DetectConfig.SENSOR_DETECT_CACHE_GPS_NUM;i++) {
			cacheGps[i] = new GpsSample();
		}
		// dataIndex starts at 0 and has to stay below SENSOR_DETECT_CACHE_GPS_NUM to index
		// cacheGps.
		dataIndex = 0;
		extreme_acc = 0;
		second_extreme_acc = 0;
	}
}
