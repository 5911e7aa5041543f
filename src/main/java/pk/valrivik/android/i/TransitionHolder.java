package pk.valrivik.android.i;

/**
 * transition is public and mutable, and it starts as null.
 */
public class TransitionHolder {

    public d.f.a.d_2.d_3 transition;

}
