/*
 * Binds a home-config entry to the shared item_home_video card. onCreateViewHolder inflates the
 * layout, and onBindViewHolder writes the title, hides the remarks line, loads the cover and
 * attaches a HomeConfigClickHandler built from the owning fragment and the entry.
 * onUnbindViewHolder drops that listener, so a recycled card never keeps pointing at an entry it
 * no longer shows.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.lvdou.bean.Adm;

import app.preplay.PreplayUtils;
import app.image.ImageLoader;
import ui.home.HomeConfigClickHandler;
import ui.home.HomeConfigFragment;

/**
 * A card of the grid home: a backend home-config entry (cover and title).
 */
public class HomeConfigPresenter extends Presenter {

    private final HomeConfigFragment fragment;

    public HomeConfigPresenter(HomeConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        Adm.DataBean.HomeConfigBean bean = (Adm.DataBean.HomeConfigBean) object;
        View view = holder.view;
        ((TextView) view.findViewById(R.id.name)).setText(bean.getTitle());
        view.findViewById(R.id.remarks).setVisibility(View.GONE);
        String cover = bean.getCoverimage();
        // A null or empty cover passes null to ImageLoader instead of a URL. Any other cover path
        // is first made absolute by PreplayUtils.
        ImageLoader.load(bean.getTitle(), cover == null || cover.isEmpty() ? null : PreplayUtils.absoluteUrl(cover), (ImageView) view.findViewById(R.id.image));
        view.setOnClickListener(new HomeConfigClickHandler(fragment, bean, 0));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        holder.view.setOnClickListener(null);
    }
}
