package m1;

public class MatchParams {

	public MatchParams() {
		timestamp = 0L;
		// Negative threshold and tolerance, along with a maxValue of 361, sit outside any 0 to 360
		// bearing range, and so mark the values as not yet set.
		threshold = -1f;
		maxValue = 361f;
		tolerance = -1;
	}

	public float getTolerance() {
		return tolerance;
	}

	public void setTimestamp(long ts) {
		this.timestamp = ts;
	}

	public float getThreshold() {
		return threshold;
	}

	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public void setTolerance(float tolerance) {
		this.tolerance = tolerance;
	}

	public float getMaxValue() {
		return maxValue;
	}

	public long timestamp;
	public float threshold;
	public float maxValue;
	public float tolerance;
}
