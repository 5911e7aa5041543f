// Stand-in for the JW Player SDK's scrambled advertising config (m.b.h_2 = Advertising(source, schedule)).
package com.longtailvideo.jwplayer.m.b;

import com.longtailvideo.jwplayer.media.ads.VastRequestBuilder;

import java.util.List;

public class h_2 extends VastRequestBuilder {
    final f_2 source;
    final List<a_2> schedule;

    public h_2(f_2 source, List<a_2> schedule) {
        this.source = source;
        this.schedule = schedule;
    }

    public List<a_2> getSchedule() {
        return schedule;
    }
}
