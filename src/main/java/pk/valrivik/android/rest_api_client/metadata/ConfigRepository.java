/*
 * Holds one lazily created shared instance, handed out by Repositories.getConfigRepository, with
 * an onUpdate entry point that takes a RecentSearchBody.
 */
package pk.valrivik.android.rest_api_client.metadata;

import pk.valrivik.android.rest_api_client.RecentSearchBody;

public class ConfigRepository {
    private static ConfigRepository instance;
    public static ConfigRepository getInstance(){
        if(instance==null){
            instance = new ConfigRepository();
        }
        return instance;
    }

    public void onUpdate(RecentSearchBody searches){
    }
}
