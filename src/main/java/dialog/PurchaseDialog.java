/*
 * Builds the package dialog from the raw package JSON and the balance text given to the
 * constructor, then shows it with a horizontal card list. Orders go through AccountClient with a
 * PurchaseCallback that reports back to this dialog. The card holder receives this instance, so
 * cards call buy or order on it. Options must be set before show, which reads flags once, right
 * after the dialog is displayed.
 */
package dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import adapter.PurchaseCardHolder;
import app.preplay.AccountClient;
import app.util.UiMessages;

/**
 * The VIP package list (the backend's package answer) with prices and the user's balance. A card
 * click goes to listeners.ActionClickListener kind 6: package 1 runs a PurchaseTask, a price the
 * balance covers is bought from it (buy), any other asks for a payment method. Every order goes to
 * the backend, and stays unpaid until the backend says otherwise.
 */
public class PurchaseDialog {

    /** Window options of the dialog: flags are added to its window (0 clears the dim). */
    public static final class Options {
        public int flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    }

    public final Activity activity;
    public final BigDecimal balance;
    public final List<AdmGroup.DataBean> items;
    public final PurchaseCardHolder adapter;
    public final Options options = new Options();
    /**
     * Null until show runs, which is why dismiss checks it.
     */
    public AlertDialog dialog;

    public PurchaseDialog(Activity activity, String money, String content) {
        this.activity = activity;
        // Missing or unparsable balance text becomes zero, e.g. "abc" gives 0 rather than an
        // exception.
        this.balance = parse(money);
        AdmGroup group = AdmGroup.objectFromData(content);
        // A null group or a null data list yields an empty list, so the dialog still opens, with
        // no cards.
        this.items = group == null || group.getData() == null ? new ArrayList<>() : group.getData();
        this.adapter = new PurchaseCardHolder(this, items);
    }

    private static BigDecimal parse(String money) {
        try {
            return TextUtils.isEmpty(money) ? BigDecimal.ZERO : new BigDecimal(money);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_purchase, null, false);
        ((TextView) view.findViewById(R.id.balance)).setText(activity.getString(R.string.pay_balance, balance.toPlainString()));
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);
        dialog = new MaterialAlertDialogBuilder(activity).setView((LinearLayout) view).create();
        dialog.show();
        // The window's flags are changed only after show. Flags 0 removes the dim; any other value
        // is added to the window's existing flags.
        if (options.flags == 0) dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else dialog.getWindow().addFlags(options.flags);
    }

    /** Buys package id from the balance. */
    public void buy(int id) {
        order(id, "balance");
    }

    /** Orders package id, paid by payType; the answer goes to a PurchaseCallback. */
    public void order(int id, String payType) {
        UiMessages.showLoading(activity);
        // A new client is made per order, and the loading indicator stays up until the callback
        // dismisses it.
        new AccountClient().createOrder(id, payType, new PurchaseCallback(this));
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
