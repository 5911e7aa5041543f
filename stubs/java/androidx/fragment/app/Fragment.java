// Stand-in for androidx.fragment's Fragment under its real name: the same class as the scrambled i_2.
package androidx.fragment.app;

public class Fragment extends i_2 {
}
