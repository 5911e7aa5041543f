// Stand-in for Realm's RealmObject: base of the stored model classes.
package io.realm;

/**
 * This class is empty here; Realm's RealmObject also has methods such as isValid and
 * deleteFromRealm.
 */
public abstract class RealmObject {
}
