// Stand-in for RxJava 2's Action (the code passes it only as a lambda, so the name is this stand-in's own).
package f.b.d;

public interface a_2 {
    void run() throws Exception;
}
