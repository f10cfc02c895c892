/*
 * Groups the notice card's root layout and its three text views behind the ViewBinding interface.
 * Nothing is looked up here: whoever inflates the card finds each view and passes it to the
 * constructor, and getRoot hands back that root layout. The variant number is kept exactly as
 * passed.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_notice_card: confirm, don't-remind-today and the notice text.
 */
public final class NoticeCardBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final TextView btnConfirm;
    public final TextView btnNotRemind;
    public final TextView noticeContent;

    public NoticeCardBinding(LinearLayout root, TextView btnConfirm, TextView btnNotRemind, TextView noticeContent, int variant) {
        this.variant = variant;
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.btnNotRemind = btnNotRemind;
        this.noticeContent = noticeContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
