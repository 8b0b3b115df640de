package sc0;

/**Data class to store single instance of GPS data
 * 
 *
 */
public class GpsSample {
	public double speed;
	public double accuracy;
	public double bearing;
	public long timestamp;
	
	public GpsSample() {
		speed = 0;
		// Accuracy starts at 100 rather than 0, so an unfilled sample never reads as a precise
		// fix.
		accuracy = 100;
		bearing = 0;
		timestamp = 0;
	}	
}
