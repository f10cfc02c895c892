/*
 * Checks the path from HomeActivity to NoticeCardActivity. The home started by
 * HistoryActivityTest.startHome must start the card, and the card's text must contain 公告. Pressing
 * btnNotRemind finishes the card, and a second home start must then leave it out.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The notice card: shown after the home loads the backend's notice; "don't remind today" holds for the day. */
@RunWith(RobolectricTestRunner.class)
public class NoticeCardActivityTest {

    /**
     * Pops queued started intents until the notice card's intent appears. Intents passed over on
     * the way are consumed, and null means none was queued.
     */
    private static Intent notice(HomeActivity home) {
        Intent next;
        while ((next = Shadows.shadowOf(home).getNextStartedActivity()) != null) {
            if (NoticeCardActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void noticeShowsAndDontRemindTodayHolds() throws Exception {
        HomeActivity home = HistoryActivityTest.startHome();
        Intent intent = notice(home);
        assertNotNull(intent);
        NoticeCardActivity card = Robolectric.buildActivity(NoticeCardActivity.class, intent).setup().get();
        assertTrue(card.binding.noticeContent.getText().toString().contains("公告"));
        card.binding.btnNotRemind.performClick();
        assertTrue(card.isFinishing());

        HomeActivity again = HistoryActivityTest.startHome();
        // Waiting until the second home has stopped loading gives it the chance to start the card
        // before the check that it did not.
        waitFor(() -> !again.loading);
        assertNull(notice(again));
    }
}
