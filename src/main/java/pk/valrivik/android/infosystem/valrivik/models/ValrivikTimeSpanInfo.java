/*
 * Time span whose start and end are kept as strings, not parsed dates.
 */
package pk.valrivik.android.infosystem.valrivik.models;

public class ValrivikTimeSpanInfo {
    public String EndsAt;
    public String StartsAt;
}
