// Stand-in for the JW Player SDK's scrambled caption track (d.i_2 = Caption; a_2 its Builder: a(label), b(file), a() build).
package com.longtailvideo.jwplayer.d;

public class i_2 {
    final String label;
    final String file;

    i_2(String label, String file) {
        this.label = label;
        this.file = file;
    }

    public String getLabel() {
        return label;
    }

    public String getFile() {
        return file;
    }

    public static class a_2 {
        private String label;
        private String file;

        /** label */
        public a_2 a(String label) {
            this.label = label;
            return this;
        }

        /** file */
        public a_2 b(String file) {
            this.file = file;
            return this;
        }

        /** build */
        public i_2 a() {
            return new i_2(label, file);
        }
    }
}
