/*
 * Wraps a recent_searches list in a package-private field that has no accessors.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

import pk.valrivik.android.rest_api_client.models.RecentSearch;

public class RecentSearchJsonModel {
	List<RecentSearch> recent_searches;
}
