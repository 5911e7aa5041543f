// Stand-in for appcompat's AppCompatActivity under its scrambled name o: the same class as AppCompatActivity.
package androidx.appcompat.app;

public class o extends AppCompatActivity {
}
