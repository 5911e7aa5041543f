// Stand-in for viethoa's AlphabetItem: a letter and the list position it jumps to.
package com.viethoa.b;

public class a_2 {
    public int position;
    public String word;
    public boolean isActive;

    public a_2(int position, String word, boolean isActive) {
        this.position = position;
        this.word = word;
        this.isActive = isActive;
    }
}
