/*
 * Holds the views of the comprehensive home screen so the fragment uses fields instead of lookups.
 * It has three horizontal lists: history, hot ranking and keep. It also has one large poster and
 * two small posters, each a container with an image and a caption, plus a progress layout and a
 * vertical grid. The constructor only stores what it receives, and getRoot returns the top
 * RelativeLayout.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/**
 * The views of the comprehensive home (fragment_home_comprehensive).
 */
public final class FragmentHomeComprehensiveBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RecyclerView historyList;
    public final RecyclerView hotRankingList;
    public final RecyclerView keepList;
    /**
     * Each poster container holds the image and caption declared after it, so show or hide the
     * container rather than its children.
     */
    public final RelativeLayout posterLarge;
    public final ShapeableImageView posterLargeImg;
    public final TextView posterLargeText;
    public final RelativeLayout posterSmall1;
    public final ShapeableImageView posterSmall1Img;
    public final TextView posterSmall1Text;
    public final RelativeLayout posterSmall2;
    public final ShapeableImageView posterSmall2Img;
    public final TextView posterSmall2Text;
    public final ProgressLayout progressLayout;
    /**
     * A leanback grid, which moves D-pad focus between its rows.
     */
    public final VerticalGridView recycler;

    /**
     * Arguments are stored as given with no checks, so their order must match the parameter list
     * exactly.
     */
    public FragmentHomeComprehensiveBinding(RelativeLayout root, RecyclerView historyList, RecyclerView hotRankingList,
                                            RecyclerView keepList, RelativeLayout posterLarge, ShapeableImageView posterLargeImg,
                                            TextView posterLargeText, RelativeLayout posterSmall1, ShapeableImageView posterSmall1Img,
                                            TextView posterSmall1Text, RelativeLayout posterSmall2, ShapeableImageView posterSmall2Img,
                                            TextView posterSmall2Text, ProgressLayout progressLayout, VerticalGridView recycler) {
        this.root = root;
        this.historyList = historyList;
        this.hotRankingList = hotRankingList;
        this.keepList = keepList;
        this.posterLarge = posterLarge;
        this.posterLargeImg = posterLargeImg;
        this.posterLargeText = posterLargeText;
        this.posterSmall1 = posterSmall1;
        this.posterSmall1Img = posterSmall1Img;
        this.posterSmall1Text = posterSmall1Text;
        this.posterSmall2 = posterSmall2;
        this.posterSmall2Img = posterSmall2Img;
        this.posterSmall2Text = posterSmall2Text;
        this.progressLayout = progressLayout;
        this.recycler = recycler;
    }

    /**
     * getRoot returns the same RelativeLayout passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
