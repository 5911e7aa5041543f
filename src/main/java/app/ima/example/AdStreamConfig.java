/*
 * Immutable holder for the settings of one stream, all set once in the constructor and never
 * changed afterwards.
 */
package app.ima.example;

/** Data class for holding an ad stream config. */
public final class AdStreamConfig {
	private final String adTagUrl;
	private final String streamUrl;
	private final String apiKey;
	private final int startOffset;
	private final boolean isLiveStream;
	public AdStreamConfig(String streamManifestUrl, String apiKey, String adTagUrl,
			int startOffset, boolean isLiveStream) {
		this.startOffset = startOffset;
		this.apiKey = apiKey;
		this.adTagUrl = adTagUrl;
		this.streamUrl = streamManifestUrl;
		this.isLiveStream = isLiveStream;
	}
	/**
	 * Only the ad tag URL and the stream URL have getters.
	 */
	public String getAdTagUrl() {
		return adTagUrl;
	}
	public String getStreamUrl() {
		return streamUrl;
	}
}
