/*
 * Declares an empty package-private class with no members or behavior.
 */
package pk.valrivik.android.playercontrols;

class EmptyHolder {
}
