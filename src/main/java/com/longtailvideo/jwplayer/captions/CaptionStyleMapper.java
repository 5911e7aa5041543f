/*
 * Turns Android's system caption preferences into a player caption config. applyCaptionStyle reads
 * the user style and font scale from the CaptioningManager, clears eight fields with resetStyle,
 * then writes color, opacity, edge style, window and font size. alphaPercent converts each color's
 * alpha to a percentage. Below API 19, or when system captions are off, the setup is returned
 * without any change.
 */
package com.longtailvideo.jwplayer.captions;

import android.os.Build;
import android.view.accessibility.CaptioningManager;

import com.longtailvideo.jwplayer.config.CaptionsConfig;
import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.utils.ColorUtils;

/**
 * Copies the user's system caption settings onto the object from the setup's getCaptionsConfig(),
 * overwriting whatever it held.
 */
public final class CaptionStyleMapper {

  /**
   * Must be non-null whenever applyCaptionStyle runs on API 19 or later, since it is dereferenced
   * there without a check.
   */
  private CaptioningManager captioningManager;

  public CaptionStyleMapper(CaptioningManager captioningManager) {
    this.captioningManager = captioningManager;
  }

  /**
   * Clears every field the mapping below can write, so a property the system style leaves unset
   * ends up null instead of keeping a value from an earlier config.
   */
  @SuppressWarnings("deprecation")
  static private void resetStyle(CaptionsConfig style) {
    style.setEdgeStyle(null);
    style.setBackgroundColor(null);
    style.setBackgroundOpacity(null);
    style.setWindowColor(null);
    style.setWindowOpacity(null);
    style.setColor(null);
    style.setFontSize(null);
    style.setFontOpacity(null);
  }

  @SuppressWarnings("deprecation")
  public final PlayerSetup applyCaptionStyle(PlayerSetup setup) {
    // CaptioningManager exists only from API 19; on earlier versions the setup is returned
    // untouched.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      return setup;
    }

    if (!captioningManager.isEnabled()) {
      // System captions are turned off; leave the setup as it is.
      return setup;
    }

    //
    // API LEVEL 19+
    //
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      CaptionsConfig captionStyle = setup.getCaptionsConfig();
      // A setup without one gets a new object attached, so the setup passed in is changed in place
      // as well as returned.
      if (captionStyle == null) {
        captionStyle = new CaptionsConfig.Builder()
                .build();
        setup.setCaptionsConfig(captionStyle);
      }

      // API LEVEL 19, 20
      resetStyle(captionStyle);
      // Unlike the API 21 branch, this path copies both colors without asking whether the user set
      // them.
      CaptioningManager.CaptionStyle sysStyle = captioningManager.getUserStyle();
      captionStyle.setColor(ColorUtils.toHexColor(sysStyle.foregroundColor));
      captionStyle.setFontOpacity(alphaPercent(sysStyle.foregroundColor));

      captionStyle.setBackgroundColor(ColorUtils.toHexColor(sysStyle.backgroundColor));
      captionStyle.setBackgroundOpacity(alphaPercent(sysStyle.backgroundColor));

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        captionStyle.setWindowColor(ColorUtils.toHexColor(sysStyle.windowColor));
        captionStyle.setWindowOpacity(alphaPercent(sysStyle.windowColor));
      }

      // Edge types other than the three listed leave the edge style null from the reset.
      switch (sysStyle.edgeType) {
        case CaptioningManager.CaptionStyle.EDGE_TYPE_NONE:
          captionStyle.setEdgeStyle("none");
          break;
        case CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE:
          captionStyle.setEdgeStyle("uniform");
          break;
        case CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW:
          captionStyle.setEdgeStyle("dropshadow");
          break;
      }

      // The size is 14 times the system font scale, truncated: a scale of 1.3 gives 18.2, stored
      // as 18.
      captionStyle.setFontSize((int) (captioningManager.getFontScale() * 14.0F));
    }
    else {
      // API LEVEL 21+

      CaptionsConfig captionStyle = setup.getCaptionsConfig();
      if (captionStyle == null) {
        captionStyle = new CaptionsConfig.Builder()
                .build();
        setup.setCaptionsConfig(captionStyle);
      }

      resetStyle(captionStyle);
      CaptioningManager.CaptionStyle sysStyle = captioningManager.getUserStyle();
      // Each has check guards one property; when the user has not set it, the field stays null
      // from resetStyle.
      if (sysStyle.hasForegroundColor()) {
        captionStyle.setColor(ColorUtils.toHexColor(sysStyle.foregroundColor));
        captionStyle.setFontOpacity(alphaPercent(sysStyle.foregroundColor));
      }
      if (sysStyle.hasBackgroundColor()) {
        captionStyle.setBackgroundColor(ColorUtils.toHexColor(sysStyle.backgroundColor));
        captionStyle.setBackgroundOpacity(alphaPercent(sysStyle.backgroundColor));
      }
      if (sysStyle.hasEdgeType()) {
        switch (sysStyle.edgeType) {
          case CaptioningManager.CaptionStyle.EDGE_TYPE_NONE:
            captionStyle.setEdgeStyle("none");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE:
            captionStyle.setEdgeStyle("uniform");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW:
            captionStyle.setEdgeStyle("dropshadow");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_RAISED:
            captionStyle.setEdgeStyle("raised");
            break;
          case CaptioningManager.CaptionStyle.EDGE_TYPE_DEPRESSED:
            captionStyle.setEdgeStyle("depressed");
            break;
        }
      }
      if (sysStyle.hasWindowColor()) {
        captionStyle.setWindowColor(ColorUtils.toHexColor(sysStyle.windowColor));
        captionStyle.setWindowOpacity(alphaPercent(sysStyle.windowColor));
      }
      // The font size is written in both branches, whatever the user style holds.
      captionStyle.setFontSize((int) (captioningManager.getFontScale() * 14.0F));
    }

    // Returns the same instance that was passed in, now carrying the new caption config.
    return setup;
  }

  static private int alphaPercent(int argbColor) {
    // The unsigned shift isolates the alpha byte even when the int is negative. Multiplying before
    // dividing keeps precision, so an alpha of 0xFF gives 100 and 0x80 (128) gives 12800 / 255 =
    // 50.
    return 100 * (argbColor >>> 24) / 255;
  }
}
