// Stand-in for the JW Player SDK's CaptionsConfig (the caption style) and its Builder.
package com.longtailvideo.jwplayer.config;

public class CaptionsConfig {
    public String backgroundColor;
    public Integer backgroundOpacity;
    public String fontColor;
    public Integer fontOpacity;
    public String edgeStyle;
    public Integer fontSize;
    public String windowColor;
    public Integer windowOpacity;

    public void setBackgroundColor(String color) {
        backgroundColor = color;
    }

    public void setBackgroundOpacity(Integer opacity) {
        backgroundOpacity = opacity;
    }

    public void setColor(String color) {
        fontColor = color;
    }

    public void setFontOpacity(Integer opacity) {
        fontOpacity = opacity;
    }

    public void setEdgeStyle(String style) {
        edgeStyle = style;
    }

    public void setFontSize(Integer size) {
        fontSize = size;
    }

    public void setWindowColor(String color) {
        windowColor = color;
    }

    public void setWindowOpacity(Integer opacity) {
        windowOpacity = opacity;
    }

    public static class Builder {
        public CaptionsConfig build() {
            // Always an empty config in this stub; JW Player's Builder carries the style set
            // through its setter methods.
            return new CaptionsConfig();
        }
    }
}
