/*
 * A view holder for a grid card whose hidden-names string is read once from the custom_config
 * preference. bind shows title, year, tag text and remarks for a SiteItem, wires click and
 * long-click listeners, and loads its image. Items whose names occur in the hidden string are
 * collapsed instead. It matches the feed card's pattern but uses a RelativeLayout root, different
 * listener codes, and the plain ImageLoader.load.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.actions.ItemClickListener;

import app.actions.ItemLongClickListener;

import app.adapter.BaseHolder;

import app.presenter.SitePresenter;

import app.image.ImageLoader;

import app.textinput.ViewFocusListener;

import app.ui.GridCardBinding;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppPreferences;

import app.model.SiteItem;

public final class GridCardHolder extends BaseHolder {

    public final GridCardBinding binding;
    public final SitePresenter.Listener listener;
    /**
     * Assigned first in bind, before the hidden check returns.
     */
    public SiteItem currentItem;

    // Names of items that are not shown, from the custom config
    public final String hiddenTitles;

    public GridCardHolder(GridCardBinding binding, SitePresenter.Listener listener) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
        this.listener = listener;

        // The default "lvDou" is kept when the config is "{}", has no home_hide_video key, or
        // throws JSONException while parsing.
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
        this.hiddenTitles = temp;

        ((RelativeLayout) binding.root).setOnFocusChangeListener(new ViewFocusListener(this, 3));
    }

    @Override
    public void bind(SiteItem item) {

        // currentItem is assigned even when the item turns out to be hidden.
        this.currentItem = item;

        // Hidden items are left unbound, and their recycled view is hidden
        itemView.setVisibility(this.hiddenTitles.contains(item.getName()) ? View.GONE : View.VISIBLE);
        // contains matches substrings, so a short name can be hidden by any longer entry that
        // includes it.
        if (this.hiddenTitles.contains(item.getName())) return;

        binding.title.setText(item.getName());
        binding.year.setText(item.getYear());
        binding.tagText.setText(item.getTagText());
        binding.remarks.setText(item.getRemarks());

        // The tag text shows only when item.tag is non-null. The year shows only when there is no
        // tag and the year has at least four characters, so "2021" shows but "21" does not.
        binding.tagText.setVisibility(item.tag == null ? View.GONE : View.VISIBLE);
        binding.year.setVisibility(item.tag == null && item.getYear().length() >= 4 ? View.VISIBLE : View.GONE);
        binding.title.setVisibility(item.getNameVisibility());
        // Remarks collapse when empty; a null from getRemarks() would throw here.
        binding.remarks.setVisibility(item.getRemarks().isEmpty() ? View.GONE : View.VISIBLE);

        ((RelativeLayout) binding.root).setOnClickListener(new ItemClickListener(this,item, 4));
        ((RelativeLayout) binding.root).setOnLongClickListener(new ItemLongClickListener(this,item, 2));

        // Unlike the other card holders, this uses ImageLoader.load with no scale type or flag.
        ImageLoader.load(
                item.getName(),
                item.getPic(),
                (ShapeableImageView) binding.image
        );
    }
}
