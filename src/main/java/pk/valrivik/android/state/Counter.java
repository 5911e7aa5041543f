/*
 * Holds a mutable count, starting at zero, that code in this package can change.
 */
package pk.valrivik.android.state;

public class Counter
{
  int count = 0;
}
