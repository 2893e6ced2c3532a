package com.lorreria.ailian;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.dialog.HomeImitateDialog;
import com.lorreria.ailian.fragment.HomeFragment;
import com.lorreria.ailian.fragment.MineFragment;
import com.lorreria.backend.Account;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;

/**
 * The ways into the recharge, VIP and earnings screens as a person takes them: the Mine tab and
 * the screens each tap opens; the rows of their lists.
 */
public final class MoneyTestSupport {

    private MoneyTestSupport() {
    }

    /** Taps the Mine tab and waits for the profile it loads. */
    public static MineFragment mineTab(MainActivity main) {
        AppTestSupport.click(main.findViewById(R.id.mine));
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        assertNotNull("the Mine tab", mine);
        TextView coin = mine.requireView().findViewById(R.id.rechargeTv);
        AppTestSupport.waitFor("the profile", () -> coin.getText().length() > 0);
        return mine;
    }

    /** Taps an entry of the Mine tab and follows to the screen it opens. */
    public static <T extends Activity> T openFromMine(MainActivity main, int entry, Class<T> screen) {
        AppTestSupport.click(mineTab(main).requireView().findViewById(entry));
        return AppTestSupport.next(main, screen);
    }

    /** Everything a person reads on the screen (and the dialog on top), in one string. */
    public static String texts(Activity activity) {
        return String.join("|", AppTestSupport.visibleTexts(activity));
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        AppTestSupport.waitFor("\"" + text + "\"", () -> texts(activity).contains(text));
    }

    /**
     * A man whose balance can't pay a call: on the Home tab he is offered a woman with a video
     * price, taps to call her and gets the recharge offer. Returns the dialog fragment shown.
     */
    public static DialogFragment rechargeOfferOnHome(MainActivity main, String tag) {
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        FragmentManager homeChildren = home.getChildFragmentManager();
        AppTestSupport.waitFor("the match offer",
                () -> homeChildren.getFragments().stream().anyMatch(f -> f instanceof HomeImitateDialog));
        HomeImitateDialog match = (HomeImitateDialog) homeChildren.getFragments().stream()
                .filter(f -> f instanceof HomeImitateDialog).findFirst().get();
        AppTestSupport.click(match.requireDialog().findViewById(R.id.callLay));
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, offer);
        return offer;
    }

    /** A woman online now, first among the people offered, with a video price. */
    public static Account womanOnline(String mobile, String videoPrice) {
        Account woman = AppTestSupport.account(mobile, 2);
        woman.videoValue = videoPrice;
        AppTestSupport.BACKEND.store.login(woman, null);
        woman.lastActive = System.currentTimeMillis();
        return woman;
    }

    /** Waits until no request is running and the main thread has handled every answer. */
    public static void settle() {
        AppTestSupport.waitFor("the answers", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** The first view of a type under root (a TextView also by its text, when text is not null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a list to fill and returns its row at a position. */
    public static View row(RecyclerView list, int position) {
        AppTestSupport.waitFor("the list", () -> list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
