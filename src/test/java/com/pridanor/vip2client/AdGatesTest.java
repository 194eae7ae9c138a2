package com.pridanor.vip2client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdGatesTest {

    @Test
    public void fiveAdClickThroughsOpenBonus() {
        Activity gate = Robolectric.buildActivity(BonusAds.class).create().get();

        gate.findViewById(R.id.button5).performClick();
        // No load has run yet, so this click finds no ad and only toasts.
        assertEquals("Please wait a moment", ShadowToast.getTextOfLatestToast());

        for (int credit = 1; credit <= 4; credit++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Ad is loaded", ShadowToast.getTextOfLatestToast());
            gate.findViewById(R.id.button5).performClick();
            assertEquals(String.valueOf(credit), ((TextView) gate.findViewById(R.id.textView22)).getText().toString());
        }
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());

        // A fifth load and click bring the fifth credit, which must start Bonus and finish the
        // gate.
        shadowOf(Looper.getMainLooper()).idle();
        gate.findViewById(R.id.button5).performClick();
        assertEquals(Bonus.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void aWatchedVideoOpensBonus2() {
        ActivityController<BonusAds_2> controller = Robolectric.buildActivity(BonusAds_2.class).create();
        Activity gate = controller.get();

        gate.findViewById(R.id.button5).performClick();
        assertEquals("Video has not yet loaded", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video is loaded", ShadowToast.getTextOfLatestToast());
        gate.findViewById(R.id.button5).performClick();
        assertEquals(Bonus_2.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // The video closed after its reward and another load began; the finished gate hears nothing of it.
        int toasts = ShadowToast.shownToastCount();
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
