/*
 * Checks that CaptionStyleMapper copies the system captioning style into a PlayerSetup only when
 * captioning is enabled. setUp gives the shadow CaptioningManager one fixed user style and font
 * scale. Each test then toggles the enabled flag and inspects the CaptionsConfig the setup ends up
 * holding.
 */
package com.longtailvideo.jwplayer.captions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.CaptioningManager;

import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.config.CaptionsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptionStyleMapperTest {
    private CaptioningManager captioning;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        captioning = app.getSystemService(CaptioningManager.class);
        // Both tests share this preset, style and font scale; only the enabled flag differs
        // between them.
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_captioning_preset", -1);
        shadowOf(captioning).setUserStyle(0x80FF0000, 0xFF000000, CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW,
                0xFF000000, 0x40FFFFFF, null);
        shadowOf(captioning).setFontScale(1.5f);
    }

    @Test
    public void systemCaptionStyleIsCopiedIntoTheSetup() {
        shadowOf(captioning).setEnabled(true);
        PlayerSetup setup = new PlayerSetup();
        CaptionsConfig old = new CaptionsConfig.Builder().build();
        old.setEdgeStyle("raised");
        setup.setCaptionsConfig(old);

        // The mapper returns the same setup and writes into the existing config object rather than
        // replacing it, overwriting its earlier "raised" edge style.
        assertSame(setup, new CaptionStyleMapper(captioning).applyCaptionStyle(setup));
        CaptionsConfig style = setup.getCaptionsConfig();
        assertSame(old, style);
        // Each ARGB colour is split into a hex RGB string and a percentage opacity: alpha 0x80
        // becomes 50, 0xFF becomes 100 and 0x40 becomes 25.
        assertEquals("#FF0000", style.fontColor);
        assertEquals(Integer.valueOf(50), style.fontOpacity);
        assertEquals("#000000", style.backgroundColor);
        assertEquals(Integer.valueOf(100), style.backgroundOpacity);
        assertEquals("#FFFFFF", style.windowColor);
        assertEquals(Integer.valueOf(25), style.windowOpacity);
        assertEquals("dropshadow", style.edgeStyle);
        // The 1.5 font scale set in setUp is expected to come out as size 21.
        assertEquals(Integer.valueOf(21), style.fontSize);
    }

    @Test
    public void captionsTurnedOffLeaveTheSetupAlone() {
        shadowOf(captioning).setEnabled(false);
        PlayerSetup setup = new PlayerSetup();
        new CaptionStyleMapper(captioning).applyCaptionStyle(setup);
        // With captioning off no config is created, so the fresh setup's null stays null.
        assertNull(setup.getCaptionsConfig());
    }
}
