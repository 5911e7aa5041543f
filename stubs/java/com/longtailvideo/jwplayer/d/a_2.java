// Stand-in for the JW Player SDK's scrambled caption style (d.a_2 = CaptionsConfig; a_3 its Builder).
package com.longtailvideo.jwplayer.d;

public class a_2 {
    public String backgroundColor;
    public Integer backgroundOpacity;
    public String fontColor;
    public Integer fontOpacity;
    public String edgeStyle;
    public Integer fontSize;
    public String windowColor;
    public Integer windowOpacity;

    /** setBackgroundColor */
    public void a(String color) {
        backgroundColor = color;
    }

    /** setBackgroundOpacity */
    public void a(Integer opacity) {
        backgroundOpacity = opacity;
    }

    /** setColor */
    public void b(String color) {
        fontColor = color;
    }

    /** setFontOpacity */
    public void b(Integer opacity) {
        fontOpacity = opacity;
    }

    /** setEdgeStyle */
    public void c(String style) {
        edgeStyle = style;
    }

    /** setFontSize */
    public void c(Integer size) {
        fontSize = size;
    }

    /** setWindowColor */
    public void d(String color) {
        windowColor = color;
    }

    /** setWindowOpacity */
    public void d(Integer opacity) {
        windowOpacity = opacity;
    }

    public static class a_3 {
        /** build */
        public a_2 a() {
            return new a_2();
        }
    }
}
