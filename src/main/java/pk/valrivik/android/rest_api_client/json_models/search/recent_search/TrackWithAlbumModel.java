/*
 * Pairs a TrackModel with an AlbumModel; TrackModel also has an album field of its own, separate
 * from this one.
 */
package pk.valrivik.android.rest_api_client.json_models.search.recent_search;

import pk.valrivik.android.rest_api_client.json_models.AlbumModel;
import pk.valrivik.android.rest_api_client.json_models.TrackModel;

public class TrackWithAlbumModel {
	public TrackModel track;
	public AlbumModel album;
}
