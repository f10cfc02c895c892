/*
 * A view holder for a card that shows only a title and image. Its hidden-names string comes from
 * the custom_config preference at construction. bind skips and collapses items whose names occur
 * in that string; otherwise it sets the title, wires ActionClickListener and CardLongClickListener
 * with this holder and the item, and loads the image centered. Focus changes go to
 * ItemFocusListener.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.adapter.BaseHolder;

import app.image.ImageLoader;

import app.textinput.ItemFocusListener;

import app.listeners.ActionClickListener;

import app.actions.CardLongClickListener;

import app.databinding.RelativeCardBinding;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppPreferences;

import app.presenter.SitePresenter;

import app.model.SiteItem;

public final class RelativeCardHolder extends BaseHolder {

    public final RelativeCardBinding binding;
    public final SitePresenter.Listener listener;
    /**
     * Updated on every bind, including hidden items.
     */
    public SiteItem currentItem;

    // Names of items that are not shown, from the custom config
    public final String hiddenTitles;

    public RelativeCardHolder(RelativeCardBinding binding, SitePresenter.Listener listener) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
        this.listener = listener;

        // Falls back to "lvDou" when the config is "{}", lacks home_hide_video, or fails to parse.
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

        ((RelativeLayout) binding.root).setOnFocusChangeListener(new ItemFocusListener(this, 2));
    }

    @Override
    public void bind(SiteItem item) {
        // Visibility must be set on each bind because the same view serves different items.
        currentItem = item;

        // Hidden items are left unbound, and their recycled view is hidden
        itemView.setVisibility(hiddenTitles.contains(item.getName()) ? View.GONE : View.VISIBLE);
        // This is a substring check; for example, the name "Dou" is hidden by the default string.
        if (hiddenTitles.contains(item.getName())) return;

        ((TextView) binding.title).setText(item.getName());

        ((TextView) binding.title).setVisibility(item.getNameVisibility());

        ((RelativeLayout) binding.root).setOnClickListener(new ActionClickListener(this,item, 8));
        ((RelativeLayout) binding.root).setOnLongClickListener(new CardLongClickListener(this,item, 2));

        // Load image
        ImageLoader.loadScaled(
                item.getName(),
                item.getPic(),
                (ShapeableImageView) binding.image,
                ImageView.ScaleType.CENTER,
                false
        );
    }
}
