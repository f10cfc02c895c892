/*
 * Password dialog built on BaseDialog. createBinding inflates the pass layout and keeps a
 * KeepBinding of its input field and positive button; setupListeners wires the button click and
 * the keyboard action, and onResume resizes the window. setupListeners reads the binding field, so
 * it works only after createBinding has run.
 */
package app.danmu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.callback.PassCallback;
import app.fragment.KeepBinding;
import app.listener.DispatchClickListener;
import app.util.ResourceUtils;

public class PassDialog extends BaseDialog {

      public PassCallback passHolder;

      public KeepBinding binding;

      @Override
      public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
          View view = inflater.inflate(R.layout.dialog_pass, container, false);
          // The ID variable is reassigned before each lookup, so the exception names the first
          // view that is missing.
          int i = R.id.pass;
          TextInputEditText passInput = (TextInputEditText) ViewBindings.findChildViewById(view, i);
          if (passInput != null) {
              i = R.id.positive;
              TextView positiveButton = (TextView) ViewBindings.findChildViewById(view, i);
              if (positiveButton != null) {
                  this.binding = new KeepBinding((LinearLayout) view, passInput, positiveButton, 8);
                  return this.binding;
              }
          }
          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      }

      @Override
      public final void onResume() {
          super.onResume();
          // Applied on every resume: the width is 250 dp converted to pixels, and the height is
          // passed as -1.
          this.getDialog().getWindow().setLayout(ResourceUtils.dpToPx(250), -1);
      }

      /**
       * Pressing the keyboard action on the password field goes through EditorActionHandler kind
       * 0, which clicks this same button.
       */
      @Override
      public final void setupListeners() {
          ((TextView) this.binding.button).setOnClickListener(new DispatchClickListener(this, 18));
          ((TextInputEditText) this.binding.input).setOnEditorActionListener(new EditorActionHandler(this, 0));
      }


}
