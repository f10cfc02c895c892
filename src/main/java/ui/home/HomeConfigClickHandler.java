/*
 * Click listener that ties one home config entry to its HomeConfigFragment and forwards the click
 * to the fragment's onConfigClick. The type field picks a switch branch, but both branches make
 * the same call.
 */
package ui.home;

import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;

public final class HomeConfigClickHandler implements View.OnClickListener {
    public final HomeConfigFragment fragment;
    public final Adm.DataBean.HomeConfigBean config;
    public final int type;

    /**
     * config is fixed at construction, so the listener always acts on the entry it was built for.
     */
    public HomeConfigClickHandler(HomeConfigFragment fragment, Adm.DataBean.HomeConfigBean config, int type) {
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
