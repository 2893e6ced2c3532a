/*
 * Tests for the Mine tab's visitor entry. With isvip set to "1", the visitor list opens and shows
 * the one recorded visitor with a visit time. Without it, tapping the entry opens a dialog
 * offering membership, and its confirm button leads to VipActivity.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineVisitorActivityTest {

    @Test
    public void vipSeesWhoVisited() {
        Account me = AppTestSupport.account("13700000601", 2);
        // The vip flag is a string on the account, and "1" is the value that lets the list open.
        me.isvip = "1";
        Account visitor = AppTestSupport.account("13700000602", 1);
        BACKEND.store.social.visit(visitor.id, me.id);
        MineVisitorActivity visitors = MineSupport.openFromMineTab(me, R.id.visitor, MineVisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the visitor", () -> list.getAdapter().getItemCount() == 1);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(visitor.nickname, MineSupport.text(row, R.id.tv));
        // The time must read as a four-digit year, two-digit month and day, then two-digit hour
        // and minute.
        assertTrue(MineSupport.text(row, R.id.timeTv).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void othersAreOfferedVip() {
        Account me = AppTestSupport.account("13700000611", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        View tab = MineSupport.openMineTab(main, me);

        AppTestSupport.click(tab.findViewById(R.id.visitor));
        // The dialog is taken as the latest one shown, which is the one the visitor tap opened.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(main).contains("开通会员即可查看谁看过我"));
        AppTestSupport.click(offer.findViewById(R.id.confirm));

        // The test only expects the next started activity to be VipActivity and checks nothing on
        // it.
        AppTestSupport.next(main, VipActivity.class);
    }
}
