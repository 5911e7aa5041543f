/*
 * Checks core helpers called from Java through their file facade classes: half-open int ranges,
 * equality of empty ranges, the last element of a stepped progression, collection-to-array
 * conversion and null-aware string equality. Each test pins one helper to its edge cases: reversed
 * or empty bounds, a zero step, arrays too large or too small for the collection, and null or
 * differently cased strings.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.internal.ProgressionUtilKt;
import core.jvm.runtime.CollectionToArrayKt;
import core.ranges.IntRange;
import core.ranges.RangeBuilderKt;
import core.text.StringEqualityKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CoreHelpersTest {

    @Test
    public void untilIteratesUpToButExcludingTheEnd() {
        List<Integer> seen = new ArrayList<>();
        for (int i : RangeBuilderKt.until(1, 5)) {
            seen.add(i);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4), seen);
        // An exclusive end of Integer.MIN_VALUE has no int below it, so the range must come out
        // empty rather than wrapping round to the top of the int range.
        assertTrue(RangeBuilderKt.until(0, Integer.MIN_VALUE).isEmpty());
        // A start above the end gives an iterator with nothing in it, not a descending run.
        assertFalse(RangeBuilderKt.until(5, 1).iterator().hasNext());
    }

    @Test
    public void emptyRangesAreAllEqual() {
        IntRange a = new IntRange(1, 0);
        IntRange b = new IntRange(5, 3);
        assertEquals(a, b);
        // Every empty range hashes to -1, which keeps hashCode consistent with empty ranges being
        // equal whatever their bounds.
        assertEquals(-1, a.hashCode());
        assertEquals(-1, b.hashCode());
        assertFalse(new IntRange(1, 2).equals(new IntRange(1, 3)));
    }

    @Test
    public void progressionLastElementAndZeroStep() {
        // From 1 by 4 the terms are 1, 5, 9 and the next, 13, passes 10, so the last is 9; down
        // from 10 by 4 gives 10, 6, 2.
        assertEquals(9, ProgressionUtilKt.getProgressionLastElement(1, 10, 4));
        assertEquals(2, ProgressionUtilKt.getProgressionLastElement(10, 1, -4));
        try {
            ProgressionUtilKt.getProgressionLastElement(1, 10, 0);
            throw new AssertionError("a zero step must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void collectionToArrayFollowsTheToArrayContract() {
        List<Object> items = Arrays.asList("a", "b");
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.collectionToArray(items));
        Object[] roomy = {"x", "x", "x"};
        // An array with room is filled in place and returned itself, and the slot just after the
        // last element is set to null.
        assertSame(roomy, CollectionToArrayKt.collectionToArray(items, roomy));
        assertNull(roomy[2]);
        Object[] small = new String[1];
        Object[] grown = CollectionToArrayKt.collectionToArray(items, small);
        // An array too small is replaced by a new one of the same component type, here String, not
        // Object.
        assertEquals(String.class, grown.getClass().getComponentType());
        assertArrayEquals(new Object[] {"a", "b"}, grown);
    }

    @Test
    public void stringEqualityHandlesNullAndCase() {
        assertTrue(StringEqualityKt.equals(null, null, false));
        assertFalse(StringEqualityKt.equals("a", null, false));
        // The third argument turns on case-insensitive comparison.
        assertTrue(StringEqualityKt.equals("a", "A", true));
        assertFalse(StringEqualityKt.equals("a", "A", false));
    }
}
