/*
 * A view holder for one feed card. The constructor reads a string of hidden names from the
 * custom_config preference. bind then fills title, remarks, click and long-click handlers and the
 * image for a SiteItem, unless the item's name occurs in that string. Clicks go to
 * ItemClickListener and long clicks to ItemLongClickListener, both built with this holder and the
 * item. The image is loaded fit-center through ImageLoader.loadScaled.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.actions.ItemClickListener;

import app.actions.ItemLongClickListener;

import app.adapter.BaseHolder;

import app.databinding.FeedCardBinding;

import app.model.SiteItem;

import prefs.AppPreferences;

import app.presenter.SitePresenter;

import app.textinput.ViewFocusListener;

import app.image.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedCardHolder extends BaseHolder {

    public final FeedCardBinding binding;
    public final SitePresenter.Listener listener;
    /**
     * Set at the start of every bind, hidden items included, so it always reflects the last bound
     * item.
     */
    public SiteItem currentItem;

    // Names of items that are not shown, from the custom config
    public final String hiddenTitles;

    public FeedCardHolder(FeedCardBinding binding, SitePresenter.Listener listener) {
        // binding.root is cast to FrameLayout here and again in bind, so it must be one.
        super((FrameLayout) binding.root);
        this.binding = binding;
        this.listener = listener;

        // hiddenTitles stays "lvDou" when the stored config is "{}", when it lacks
        // home_hide_video, or when it fails to parse and the JSONException is caught.
        String defHidden = "lvDou";
        String custom = AppPreferences.getString("custom_config", "{}");
        String temp = defHidden;
        try {
            if (!custom.equals("{}")) {
                JSONObject cfg = new JSONObject(custom);
                temp = cfg.optString("home_hide_video", defHidden);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hiddenTitles = temp;

        ((FrameLayout) binding.root).setOnFocusChangeListener(new ViewFocusListener(this, 2));
    }

    @Override
    public void bind(SiteItem item) {
        // Visibility is reset on every bind because holders are reused; without it, a view hidden
        // for one item would stay gone for the next.
        currentItem = item;

        // Hidden items are left unbound, and their recycled view is hidden
        itemView.setVisibility(hiddenTitles.contains(item.getName()) ? View.GONE : View.VISIBLE);
        // Matching is substring containment, not equality. With hiddenTitles "AB,CD", an item
        // named "B" is also hidden.
        if (hiddenTitles.contains(item.getName())) return;

        ((TextView) binding.title).setText(item.getName());
        ((TextView) binding.remarks).setText(item.getRemarks());


        ((TextView) binding.title).setVisibility(item.getNameVisibility());
        ((TextView) binding.remarks).setVisibility(item.getRemarks().isEmpty() ? View.GONE : View.VISIBLE);


        ((FrameLayout) binding.root).setOnClickListener(new ItemClickListener(this,item, 3));
        ((FrameLayout) binding.root).setOnLongClickListener(new ItemLongClickListener(this,item, 1));

        // Load image
        ImageLoader.loadScaled(
                item.getName(),
                item.getPic(),
                (ShapeableImageView) binding.image,
                ImageView.ScaleType.FIT_CENTER,
                true
        );
    }
}
