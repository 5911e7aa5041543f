/*
 * Static access point for the shared repository and mapper instances; getApi and
 * getContentRepository return the same ContentRepository object under different types.
 */
package pk.valrivik.android.rest_api_client.metadata;

public class Repositories {

    public static MediaItemMapper getMediaItemMapper(){
        return MediaItemMapper.getInstance();
    }
    public static ContentRepository getContentRepository(){
        return ContentRepository.getInstance();
    }
    public static ApiService getApi(){
        return ContentRepository.getInstance();
    }
    public static ConfigRepository getConfigRepository(){
        return ConfigRepository.getInstance();
    }
}
