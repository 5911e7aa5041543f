/*
 * Request body for a user record. The constructor stamps created_at with the current epoch
 * milliseconds and starts links as an empty map.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.HashMap;
import java.util.Map;

public class UserRequest {
    public String name;
    public String email;
    public String gender;
    public String profile_image;
    public Long created_at;
    public Map<String, Object> links;

    public UserRequest(){
        created_at = System.currentTimeMillis();
        links = new HashMap<>();

    }
}
