/*
 * Member entry carrying a ValrivikTimeSpanInfo and the id inherited from Mappable.
 */
package pk.valrivik.android.infosystem.valrivik.models;

public class ValrivikMemberInfo extends Mappable {
    public ValrivikTimeSpanInfo timespan;
    public String n;
}
