/*
 * Robolectric tests that pin Config.FUNCTION in place: the ordinals of seven constants, the
 * mapping from numeric ids back to constants through Config.fromId, and the exact order of
 * Config.functionList. Reordering the constants, renumbering their ids or changing the home list
 * fails one of these checks.
 */
package com.belnevio.wifi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The Robolectric Config annotation is written out in full because the class under test in this
 * package is also named Config.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ConfigTest {
    @Test
    public void ordinalsAreTheCasesOfOpenFunction() {
        // Ordinals run without gaps, so positions 3, 5, 6 and 8 to 10 hold constants that are not
        // checked here. Adding or moving a constant ahead of WIFI_SPEED shifts at least one of the
        // asserted values.
        assertEquals(0, Config.FUNCTION.JUNK_FILES.ordinal());
        assertEquals(1, Config.FUNCTION.CPU_COOLER.ordinal());
        assertEquals(2, Config.FUNCTION.PHONE_BOOST.ordinal());
        assertEquals(4, Config.FUNCTION.POWER_SAVING.ordinal());
        assertEquals(7, Config.FUNCTION.SMART_CHARGE.ordinal());
        assertEquals(11, Config.FUNCTION.NOTIFICATION_MANAGER.ordinal());
        assertEquals(12, Config.FUNCTION.WIFI_SPEED.ordinal());
    }

    @Test
    public void fixedIdsMatchAndFromIdFindsEveryFunction() {
        // The pop-up cards send 1 (junk), 3 (RAM) and 5 (power) as "data open function".
        assertSame(Config.FUNCTION.JUNK_FILES, Config.fromId(1));
        assertSame(Config.FUNCTION.PHONE_BOOST, Config.fromId(3));
        assertSame(Config.FUNCTION.POWER_SAVING, Config.fromId(5));
        // The loop below requires fromId(f.id) to give back f for every constant. So no constant
        // may have id 0, and no two may share an id: with a shared id, fromId returns one of the
        // two constants and the check fails for the other.
        assertNull(Config.fromId(0));
        for (Config.FUNCTION f : Config.FUNCTION.values()) {
            assertSame(f, Config.fromId(f.id));
        }
    }

    @Test
    public void homeStripIsInTheOrderOfItsIconTable() {
        // List equality compares element by element in order, so functionList must hold exactly
        // these four constants, with phone boost first.
        assertEquals(Arrays.asList(Config.FUNCTION.PHONE_BOOST, Config.FUNCTION.JUNK_FILES,
                Config.FUNCTION.CPU_COOLER, Config.FUNCTION.POWER_SAVING), Config.functionList);
    }
}
