/*
 * Request body holding a search query and text, with setters that return this so calls can be
 * chained.
 */
package pk.valrivik.android.rest_api_client;

public class RecentSearchBody {
    private String query;
    private String text;

    public RecentSearchBody setQuery(String query){
        this.query = query;
        return this;
    }

    public RecentSearchBody setText(String text){
        this.text = text;
        return this;
    }
}
