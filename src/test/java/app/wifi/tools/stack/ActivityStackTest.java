/*
 * Checks ActivityStack's order and edge cases. The last pushed activity is on top, a pushed null
 * never comes back out, and peek and pop on an empty stack give null.
 */
package app.wifi.tools.stack;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {
    @Test
    public void topIsTheLastPushedAndEmptyStackGivesNull() {
        ActivityStack stack = new ActivityStack();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        stack.push(first);
        // Pushing null must leave no entry, since popping second yields first directly.
        stack.push(null);
        stack.push(second);
        assertSame(second, stack.peek());
        assertSame(second, stack.pop());
        assertSame(first, stack.pop());
        assertNull(stack.peek());
        assertNull(stack.pop());
    }
}
