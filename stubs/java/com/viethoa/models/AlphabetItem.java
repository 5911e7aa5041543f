// Stand-in for viethoa's AlphabetItem: a letter and the list position it jumps to.
package com.viethoa.models;

public class AlphabetItem {
    public int position;
    public String word;
    public boolean isActive;

    public AlphabetItem(int position, String word, boolean isActive) {
        this.position = position;
        this.word = word;
        this.isActive = isActive;
    }
}
