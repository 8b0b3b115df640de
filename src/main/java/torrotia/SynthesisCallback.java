package torrotia;

public interface SynthesisCallback {
	/**
	 * length gives the number of valid bytes in data.
	 */
	void onData(byte[] data, int length);
	void onProgress(int progress);
	void onComplete(int status, String synthesizedInputText, int synthesizedInputLength);
	void onError(int errorCode, String synthesizedInputText, int synthesizedInputLength);
}
