/*
 * Mutable holder that exposes a single public float field named alpha.
 */
package pk.valrivik.android.i;

public class FloatValue {
    public FloatValue() {
    }

    public float alpha;
}
