/*
 * Realm-stored record holding one search text, read through a getter.
 */
package pk.valrivik.android.rest_api_client.models;

import io.realm.RealmObject;

public class TrendingSearch extends RealmObject {
    private String search_text;

    public String getSearchText() {
        return search_text;
    }
}
