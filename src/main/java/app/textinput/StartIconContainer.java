/*
 * Horizontal row placed at the start of a TextInputLayout, holding an icon button and a prefix
 * text view, configured once from styled attributes in the constructor. The container's own
 * visibility follows its children: it is gone only when the icon is hidden and the prefix is null
 * or suppressed by textHidden. Changing icon visibility re-pads the prefix from the edit text's
 * compound padding and then refreshes visibility, and onMeasure re-pads on every measure pass.
 * getPrefixWidth reports how much horizontal space the icon and paddings take.
 */
package app.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsttaf.viq.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import viewsupport.ViewRecord;
import viewsupport.ViewSupport;

/**
 * A {@link LinearLayout} that shows the start icon and the prefix text of a {@link TextInputLayout}.
 */
@SuppressLint("ViewConstructor")
public final class StartIconContainer extends LinearLayout {
    /**
     * Owning layout; updateVisibility calls its requestLayout() after every visibility change.
     */
    public final TextInputLayout textInputLayout;
    public final AppCompatTextView prefixTextView;
    /**
     * Null when the configured prefix is empty; updateVisibility treats null as having no prefix.
     */
    public CharSequence prefixText;

    public final CheckableImageButton startIconView;
    /**
     * Tint list and mode are applied to the icon each time a non-null drawable is set.
     */
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public ImageView.ScaleType iconScaleType;
    /**
     * Kept so setStartIconOnClickListener can hand the current long-click listener to IconHelper
     * together with the click listener.
     */
    public View.OnLongClickListener startIconLongClickListener;
    /**
     * Last applied size in pixels, starting at 0; setStartIconSize skips work when asked for the
     * same size.
     */
    public int startIconSize;
    /**
     * When true the prefix view stays gone even if prefixText is set; only updateVisibility reads
     * it here.
     */
    public boolean textHidden;

    /**
     * Reads attributes by index and does not recycle them.
     */
    public StartIconContainer(TextInputLayout textInputLayout, TintTypedArray attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        // Starts gone; updateVisibility near the end settles the real state once icon and prefix
        // are configured.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(
                new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.START));

        // Initialize the visible views
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        IconHelper.initialize(startIconView);
        prefixTextView = new AppCompatTextView(getContext(), null);

        // Dropping the icon's end margin also removes it from the width getPrefixWidth adds.
        if (resourcesupport.ResourceSupport.needsCompactMargins(getContext())) {
            MarginLayoutParams params = (MarginLayoutParams) startIconView.getLayoutParams();
            params.setMarginEnd(0);
        }

        // Both listeners start null, so the icon begins with no handlers; the long-click field is
        // still null when the click call reads it.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);

        if (attributes.hasValue(69)) {
            iconTintList = resourcesupport.ResourceSupport.getColorStateList(getContext(), attributes, 69);
        }

        if (attributes.hasValue(70)) {
            iconTintMode = viewutil.TintModeParser.parseTintMode(attributes.getInt(70, -1), null);
        }

        // Tint is read before this block because setStartIconDrawable applies iconTintList and
        // iconTintMode at the moment it runs; the checkable flag defaults to true.
        if (attributes.hasValue(66)) {
            setStartIconDrawable(attributes.getDrawable(66));
            if (attributes.hasValue(65)) {
                setStartIconContentDescription(attributes.getText(65));
            }
            startIconView.setCheckable(attributes.getBoolean(64, true));
        }

        // Defaults to the minimum touch target size; a negative attribute value makes
        // setStartIconSize throw.
        setStartIconSize(attributes.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size)));

        if (attributes.hasValue(68)) {
            iconScaleType = IconHelper.convertScaleType(attributes.getInt(68, -1));
            startIconView.setScaleType(iconScaleType);
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(
                new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        WeakHashMap<View, ViewRecord> viewRecords = ViewSupport.viewRecords;
        prefixTextView.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        textsupport.TextViewSupport.applyTextAppearance(prefixTextView, attributes.getResourceId(60, 0));
        if (attributes.hasValue(61)) {
            prefixTextView.setTextColor(attributes.getColorStateList(61));
        }

        // The view gets the raw text even when empty, but an empty prefix is stored as null, so
        // updateVisibility keeps the prefix gone.
        CharSequence prefixText = attributes.getText(59);
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);

        // Must come after prefixText is stored, since updateVisibility reads it to decide both the
        // prefix's and the container's visibility.
        updateVisibility();
        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * Sums the container's start padding, the prefix's start padding and, if the icon is visible,
     * its measured width plus end margin; e.g. 0, 0 and a 48px icon with an 8px margin give 56. It
     * uses measured width, so it is meaningful only after a measure pass.
     */
    public final int getPrefixWidth() {
        int startIconMeasuredWidth = 0;
        if (isStartIconVisible()) {
            MarginLayoutParams params = (MarginLayoutParams) startIconView.getLayoutParams();
            startIconMeasuredWidth = startIconView.getMeasuredWidth() + params.getMarginEnd();
        }

        WeakHashMap<View, ViewRecord> viewRecords = ViewSupport.viewRecords;
        return getPaddingStart() + prefixTextView.getPaddingStart() + startIconMeasuredWidth;
    }

    public final void setStartIconContentDescription(CharSequence startIconContentDescription) {
        // Compares by reference, so an equal but distinct CharSequence is still set again.
        if (startIconView.getContentDescription() != startIconContentDescription) {
            startIconView.setContentDescription(startIconContentDescription);
        }
    }

    /**
     * A non-null drawable applies the tint and shows the icon; null hides it and clears both
     * listeners and the content description.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            IconHelper.applyIconTint(textInputLayout, startIconView, iconTintList, iconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconDrawableState(textInputLayout, startIconView, iconTintList);
        } else {
            setStartIconVisible(false);
            // Clear listeners and content description
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    /**
     * Aligns the prefix text's padding with the compound padding of the edit text.
     */
    public final void updatePrefixPadding() {
        if (textInputLayout.getEditText() == null) {
            // If no edit text is setup, skip this.
            return;
        }

        // With the icon visible the prefix gets no start padding; otherwise it takes the edit
        // text's start padding. Top and bottom follow the edit text's compound padding so the
        // prefix lines up with its text.
        int paddingStart = isStartIconVisible()
                ? 0 : textInputLayout.getEditText().getPaddingStart();
        View prefixTextView = this.prefixTextView;
        int compoundPaddingTop = textInputLayout.getEditText().getCompoundPaddingTop();
        int paddingEnd = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = textInputLayout.getEditText().getCompoundPaddingBottom();
        WeakHashMap<View, ViewRecord> viewRecords = ViewSupport.viewRecords;
        prefixTextView.setPaddingRelative(
                paddingStart,
                compoundPaddingTop,
                paddingEnd,
                compoundPaddingBottom);
    }

    public final boolean isStartIconVisible() {
        return startIconView.getVisibility() == VISIBLE;
    }

    public final void setStartIconSize(int iconSize) {
        if (iconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // Equal sizes skip the IconHelper call; as the field starts at 0, a first call with 0
        // changes nothing.
        if (iconSize != startIconSize) {
            startIconSize = iconSize;
            IconHelper.setIconSize(startIconView, iconSize);
        }
    }

    public final void setStartIconOnClickListener(View.OnClickListener startIconOnClickListener) {
        // Passes the stored long-click listener too, so IconHelper always sees both handlers
        // together.
        IconHelper.setIconOnClickListener(startIconView, startIconOnClickListener, startIconLongClickListener);
    }

    public final void setStartIconOnLongClickListener(
            View.OnLongClickListener startIconOnLongClickListener) {
        // Stored before IconHelper runs so later click-listener updates pass this same long-click
        // listener.
        startIconLongClickListener = startIconOnLongClickListener;
        IconHelper.setIconOnLongClickListener(startIconView, startIconOnLongClickListener);
    }

    public final void setStartIconVisible(boolean visible) {
        // Only a real change does work; updatePrefixPadding runs after the visibility change
        // because it reads isStartIconVisible.
        if (isStartIconVisible() != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Runs on every call even when nothing changed, so requestLayout() is invoked each time.
     */
    public final void updateVisibility() {
        // the container is gone only when both the start icon and the prefix are gone
        boolean isPrefixVisible = prefixText != null && !textHidden;
        // E.g. icon gone and prefixText null gives GONE; icon gone but a prefix set with
        // textHidden false gives VISIBLE.
        int visibility = !isStartIconVisible() && !isPrefixVisible ? GONE : VISIBLE;
        setVisibility(visibility);
        prefixTextView.setVisibility(isPrefixVisible ? VISIBLE : GONE);
        textInputLayout.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Re-pads after each measure so the prefix follows the edit text's current compound
        // padding.
        updatePrefixPadding();
    }
}
