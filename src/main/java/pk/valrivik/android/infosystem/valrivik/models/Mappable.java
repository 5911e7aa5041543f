package pk.valrivik.android.infosystem.valrivik.models;

/**
 * Base for records that carry a string id; it declares no methods.
 */
public abstract class Mappable {
    /// <summary>
    /// The id of the object.
    /// </summary>
    public String id;
}
