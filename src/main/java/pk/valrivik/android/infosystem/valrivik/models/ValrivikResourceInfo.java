package pk.valrivik.android.infosystem.valrivik.models;

/**
 * Has no id field because it does not extend Mappable.
 */
public class ValrivikResourceInfo {
    /// <summary>
    /// The type of resource
    /// </summary>
    public String Type;

    /// <summary>
    /// The address to the resource
    /// </summary>
    public String Url;
}
