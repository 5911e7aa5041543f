package com.longtailvideo.jwplayer.captions;

import android.os.Build;
import android.view.accessibility.CaptioningManager;

import com.longtailvideo.jwplayer.d.a_2;
import com.longtailvideo.jwplayer.d.e_2;
import com.longtailvideo.jwplayer.utils.c_2;

/**
 * Copies the user's system caption settings onto the object from the track's d(), overwriting
 * whatever it held.
 */
public final class CaptionStyleMapper {

  /**
   * Must be non-null on API 19 and above, because applyCaptionStyle calls it without a check.
   */
  private CaptioningManager captioningManager;

  public CaptionStyleMapper(CaptioningManager captioningManager) {
    this.captioningManager = captioningManager;
  }

  @SuppressWarnings("deprecation")
  static private void resetStyle(a_2 style) {
    style.c((String) null);
    style.a((String) null);
    style.a((Integer) null);
    style.d((String) null);
    style.d((Integer) null);
    style.b((String) null);
    style.c((Integer) null);
    style.b((Integer) null);
  }

  @SuppressWarnings("deprecation")
  public final e_2 applyCaptionStyle(e_2 track) {
    // CaptioningManager exists only from API 19; on earlier versions the track is returned
    // untouched.
    if (Build.VERSION.SDK_INT < 19) {
      return track;
    }

    if (!captioningManager.isEnabled()) {
      // System captions are turned off; leave the track as it is.
      return track;
    }

    //
    // API LEVEL 19+
    //
    if (Build.VERSION.SDK_INT < 21) {
      a_2 captionStyle = track.d();
      // A track without one gets a new object attached, so the track passed in is changed in place
      // as well as returned.
      if (captionStyle == null) {
        captionStyle = new a_2.a_3()
                .a();
        track.a(captionStyle);
      }

      // API LEVEL 19, 20
      resetStyle(captionStyle);
      // The has*() checks arrive in API 21, so on 19 and 20 every field is read without them.
      CaptioningManager.CaptionStyle sysStyle = captioningManager.getUserStyle();
      captionStyle.b(c_2.a(sysStyle.foregroundColor));
      captionStyle.b(alphaPercent(sysStyle.foregroundColor));

      captionStyle.a(c_2.a(sysStyle.backgroundColor));
      captionStyle.a(alphaPercent(sysStyle.backgroundColor));

      if (Build.VERSION.SDK_INT >= 21) {
        captionStyle.d(c_2.a(sysStyle.windowColor));
        captionStyle.d(alphaPercent(sysStyle.windowColor));
      }

      // Edge types not listed here leave the edge value null after resetStyle.
      switch (sysStyle.edgeType) {
        case CaptioningManager.CaptionStyle.EDGE_TYPE_NONE:
          captionStyle.c("none");
          break;
        case CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE:
          captionStyle.c("uniform");
          break;
        case CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW:
          captionStyle.c("dropshadow");
          break;
      }

      // Base size 14 is scaled by the user's font scale and truncated; for example, a scale of 1.3
      // gives 18.2, stored as 18.
      captionStyle.c((int) (captioningManager.getFontScale() * 14.0F));
    }
    else {
      // API LEVEL 21+

      a_2 captionStyle = track.d();
      if (captionStyle == null) {
        captionStyle = new a_2.a_3()
                .a();
        track.a(captionStyle);
      }

      resetStyle(captionStyle);
      CaptioningManager.CaptionStyle sysStyle = captioningManager.getUserStyle();
      if (sysStyle.hasForegroundColor()) {
        captionStyle.b(c_2.a(sysStyle.foregroundColor));
        captionStyle.b(alphaPercent(sysStyle.foregroundColor));
      }
      if (sysStyle.hasBackgroundColor()) {
        captionStyle.a(c_2.a(sysStyle.backgroundColor));
        captionStyle.a(alphaPercent(sysStyle.backgroundColor));
      }
      // Any other edge type, or none set, leaves the edge value null.
      if (sysStyle.hasEdgeType()) {
        switch (sysStyle.edgeType) {
          case CaptioningManager.CaptionStyle.EDGE_TYPE_NONE:
            captionStyle.c("none");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE:
            captionStyle.c("uniform");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW:
            captionStyle.c("dropshadow");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_RAISED:
            captionStyle.c("raised");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_DEPRESSED:
            captionStyle.c("depressed");
            break;
        }
      }
      if (sysStyle.hasWindowColor()) {
        captionStyle.d(c_2.a(sysStyle.windowColor));
        captionStyle.d(alphaPercent(sysStyle.windowColor));
      }
      captionStyle.c((int) (captioningManager.getFontScale() * 14.0F));
    }

    return track;
  }

  static private int alphaPercent(int argbColor) {
    // The unsigned shift yields alpha 0..255 even when the int is negative. Multiplying before
    // dividing keeps precision: alpha 0x80 gives 12800 / 255 = 50, and 0xFF gives 100.
    return 100 * (argbColor >>> 24) / 255;
  }
}
