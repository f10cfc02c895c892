/*
 * Runs UserActivity, the user centre, against the backend at StandIns.backendUrl. Every test opens
 * it the way the simple home does, then checks one area: the shown user, the login dialog and its
 * refusals, the package list and an order, or the about and contact entries. Each test gets a new
 * device_id because the backend signs a device in under its own id. A fresh id keeps one test's
 * sign-in or sign-out from reaching another, and UserSession is cleared for the same reason. Most
 * steps end on network replies, so they wait with waitFor instead of asserting at once.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import com.fsttaf.viq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import adapter.PurchaseCardHolder;
import app.preplay.AccountClient;
import app.preplay.PaymentDialog;
import app.preplay.UserSession;
import app.util.UiMessages;
import dialog.PurchaseDialog;
import prefs.AppPreferences;

/** The user centre against the backend stand-in: its user, login, packages and orders, about and contact. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    /**
     * This id is written to device_id in setUp. openFromHome expects the user's name to equal it.
     */
    private String device;

    /** The text of the app's latest toast (UiMessages shows it in its own view). */
    static String toast() {
        // Reads the toast that UiMessages holds, not Robolectric's toast list. Before any toast it
        // returns an empty string, so waitFor conditions can compare the text without checking for
        // null.
        android.widget.Toast toast = UiMessages.Holder.instance.toast;
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        testing.StandIns.pointApp();
        // a device of its own, so a sign-in the stand-in remembers doesn't reach the other tests
        device = "tv" + System.nanoTime();
        AppPreferences.put("device_id", device);
        UserSession.setUser(null);
    }

    /** The user centre as the simple home's "mine" button opens it, with the stand-in's user shown. */
    static UserActivity openFromHome(String device) throws Exception {
        // home_ui 3 selects the simple home, whose fragment holds the btnMine button clicked
        // below.
        AppPreferences.put("home_ui", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String plain = home.getString(R.string.home_user_plain, device);
        // The home fills its user label from the backend. Waiting for the plain text means the
        // device is signed in before the user centre opens.
        waitFor(() -> plain.equals(home.binding.user.getText().toString()));
        home.getSimpleHomeFragment().binding.btnMine.performClick();
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, started).setup().get();
        // Returns only after both the user's name and the config's about data have arrived. The
        // tests below rely on both, for the about entry and the balance.
        waitFor(() -> device.equals(activity.binding.name.getText().toString()) && activity.config.getAbout() != null);
        return activity;
    }

    @Test
    public void showsTheBackendUserNotVip() throws Exception {
        UserActivity activity = openFromHome(device);
        String state = activity.binding.state.getText().toString();
        // The state line begins with the not-VIP text and carries the balance formatted as 0.00.
        assertTrue(state, state.startsWith(activity.getString(R.string.user_not_vip)));
        assertTrue(state, state.contains(activity.getString(R.string.pay_balance, "0.00")));
    }

    @Test
    public void loginRefusesShortInputAndFollowsTheBackend() throws Exception {
        UserActivity activity = openFromHome(device);
        // signed in as the device: the info button offers a sign-out
        activity.binding.info.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.user_not_login), activity.binding.name.getText().toString());

        activity.binding.account.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        EditText account = login.findViewById(R.id.accountInput);
        EditText password = login.findViewById(R.id.passwordInput);
        account.setText("test");
        password.setText("123456");
        login.findViewById(R.id.positive).performClick();
        // The four-letter account fails the length check, and the toast is there right after the
        // click, so no wait is needed.
        assertEquals("账号/密码不能小于6位", toast());

        account.setText("tester");
        password.setText("654321");
        login.findViewById(R.id.positive).performClick();
        // With a wrong password the refusal toast arrives after the backend reply. The session
        // stays logged out and the dialog stays open for another try.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(UserSession.isLogin());
        assertTrue(login.isShowing());

        // With the right password the name becomes the account, the dialog closes, and the new
        // user has vip 0.
        password.setText("123456");
        login.findViewById(R.id.positive).performClick();
        waitFor(() -> "tester".equals(activity.binding.name.getText().toString()));
        assertEquals("登录成功", toast());
        assertFalse(login.isShowing());
        assertEquals(0, UserSession.getUserInfo().getVip());
    }

    @Test
    public void packageListShowsAndAnOrderStaysUnpaid() throws Exception {
        UserActivity activity = openFromHome(device);
        activity.binding.vip.performClick();
        // The package dialog appears only after a reply, so the wait is for a latest dialog that
        // actually holds the recycler.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler) != null);
        Dialog packages = ShadowDialog.getLatestDialog();
        RecyclerView recycler = packages.findViewById(R.id.recycler);
        PurchaseCardHolder adapter = (PurchaseCardHolder) recycler.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals("月卡", adapter.items.get(1).getName());
        assertEquals(activity.getString(R.string.pay_balance, "0.00"), ((TextView) packages.findViewById(R.id.balance)).getText().toString());
        // Measuring and laying out the list creates its view holders. Without this step,
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(960, 540);
        recycler.layout(0, 0, 960, 540);

        // a price above the balance of 0 is not bought from it: the payment methods are offered
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> PaymentDialog.Holder.INSTANCE.dialog != null && PaymentDialog.Holder.INSTANCE.dialog.isShowing());
        PaymentDialog.Holder.INSTANCE.dismiss();

        // package 1 is ordered at once; the order comes back with its payment code and stays unpaid
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "订单已创建，请扫码支付".equals(toast()));
        // The order dialog's title holds the order number, and the query below sends that number
        // back to the backend.
        String orderNo = title(ShadowDialog.getLatestDialog());
        AtomicReference<String> state = new AtomicReference<>();
        // Asks the backend directly for the order's status through AccountClient's relay. If the
        // body does not parse as the expected JSON, it is stored whole so that a failed assertion
        // shows it.
        app.http.HttpGet<String> query = new app.http.HttpGet<>(AccountClient.url("/api/order/query"));
        query.params.put("order_no", orderNo, new boolean[0]);
        query.execute(new AccountClient.Relay(new Callback() {
            @Override
            public void success(String body) {
                try {
                    state.set(new org.json.JSONObject(body).getJSONObject("data").getString("status"));
                } catch (org.json.JSONException e) {
                    state.set(body);
                }
            }
        }, false));
        waitFor(() -> state.get() != null);
        assertEquals("unpaid", state.get());
        // The package list is still open behind the order. The list is reached through the
        // adapter's listener, which is the PurchaseDialog.
        assertTrue(((PurchaseDialog) adapter.listener).dialog.isShowing());
    }

    @Test
    public void aboutOpensItsImageAndContactItsCode() throws Exception {
        UserActivity activity = openFromHome(device);
        activity.binding.about.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), started.getComponent().getClassName());
        // The about image URL is the backend address plus /files/about.png. The
        // ImageViewActivity's drawable appears only after the image has loaded.
        assertEquals(testing.StandIns.backendUrl + "/files/about.png", started.getStringExtra("image_url"));
        ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class, started).setup().get();
        waitFor(() -> image.image.getDrawable() != null);

        activity.binding.contact.performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        // The contact dialog's title is the contact page address. Its code is the first ImageView
        // in the dialog that already has a drawable.
        assertEquals(testing.StandIns.backendUrl + "/files/contact.html", title(contact));
        ImageView code = findImage(contact.getWindow().getDecorView());
        assertNotNull(code);
        assertNotNull(code.getDrawable());
    }

    private static String title(Dialog dialog) {
        // Resolves alertTitle by name in the dialog's package at run time, instead of using a
        // compiled id constant.
        int id = dialog.getContext().getResources().getIdentifier("alertTitle", "id", dialog.getContext().getPackageName());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static ImageView findImage(View view) {
        // Searches depth first, in child order. An ImageView with no drawable yet is passed over,
        // so null means nothing has been drawn.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return (ImageView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
