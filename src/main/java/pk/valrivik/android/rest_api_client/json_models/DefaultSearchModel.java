/*
 * Carries the recent and trending search lists behind getters and setters, with snake_case fields
 * and camelCase accessors. Both lists start null. Each getter returns whatever list was last
 * stored, and each setter keeps the list it receives rather than copying its elements.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

import pk.valrivik.android.rest_api_client.models.RecentSearch;
import pk.valrivik.android.rest_api_client.models.TrendingSearch;

public class DefaultSearchModel {
    private List<RecentSearch> recent_searches;
    private List<TrendingSearch> trending_searches;

    public List<RecentSearch> getRecentSearches() {
        return recent_searches;
    }

    public List<TrendingSearch> getTrendingSearches() {
        return trending_searches;
    }

    public void setRecentSearches(List<RecentSearch> recent_searches) {
        this.recent_searches = recent_searches;
    }

    public void setTrendingSearches(List<TrendingSearch> trending_searches) {
        this.trending_searches = trending_searches;
    }
}
