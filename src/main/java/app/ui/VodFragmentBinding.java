/*
 * Binds the vod fragment layout, which holds a progress view and a vertical grid. inflate requires
 * both child ids, wraps the progress view in a ProgressBinding and returns variant 1 with the root
 * cast to FrameLayout.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;

import common.ProgressBinding;

public final class VodFragmentBinding implements ViewBinding {
  public final int variant;
  public final ViewGroup rootView;
  /**
   * Typed as Object; inflate stores the ProgressBinding here, not the ProgressBar itself.
   */
  public final Object progress;
  public final View recycler;
  public VodFragmentBinding(ViewGroup rootView, Object progress, View recycler, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.progress = progress;
    this.recycler = recycler;
  }

  // Variant 0 is rooted in a RelativeLayout, every other variant in a FrameLayout.
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  public static VodFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.fragment_vod, parent, false);
    int id;
    missingId: {
      // id is set before each lookup, so a break reports the first missing view in the exception
      // below.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view with the progress id is not a ProgressBar.
      ProgressBinding binding_progress = new ProgressBinding((ProgressBar) progress, 7);

      id = R.id.recycler;
      CustomVerticalGridView recycler = (CustomVerticalGridView) ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      // The FrameLayout cast throws if the layout root has another type; variant 1 sends getRoot
      // to its FrameLayout branch.
      return new VodFragmentBinding((FrameLayout) root, binding_progress, recycler, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
