/*
 * Binds one home config entry to a HomeConfigFragment and hands every click to onConfigClick. It
 * routes exactly like HomeConfigClickHandler: any type value, 0 or not, ends in the same call.
 */
package ui.home;

import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;

public final class HomeConfigClickListener implements View.OnClickListener {
    public final HomeConfigFragment fragment;
    public final Adm.DataBean.HomeConfigBean config;
    public final int type;

    /**
     * fragment and config are captured once here; a later click passes the same entry object
     * regardless of list changes.
     */
    public HomeConfigClickListener(HomeConfigFragment fragment, Adm.DataBean.HomeConfigBean config, int type) {
        this.type = type;
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeConfigFragment homeConfigFragment = this.fragment;
                Adm.DataBean.HomeConfigBean homeConfigBean = this.config;
                int position = HomeConfigFragment.DEFAULT_POSITION;
                homeConfigFragment.onConfigClick(homeConfigBean);
                return;
            default:
                int position2 = HomeConfigFragment.DEFAULT_POSITION;
                fragment.onConfigClick(config);
                return;
        }
    }
}
