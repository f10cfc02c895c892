/*
 * Gives every screen one start-up order: onCreate may go full screen, takes the binding from
 * createBinding or else inflateBinding, sets its root as the content, registers with the default
 * EventBus, and then calls initViews and bindListeners. Every onResume applies the wallpaper
 * again. Back presses pass through isCancelable and onCancel, and outside touches through
 * isFinishOnTouchOutside and checkEnforce. Registration lasts until onDestroy unregisters.
 */
package base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import prefs.AppPreferences;

/**
 * Base of the app's screens: inflates the screen's binding, sets it as the content, then runs
 * initViews and bindListeners; receives RefreshEvents while it lives, and shows the wallpaper chosen
 * in settings behind it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The binding hook; a screen overrides this one or {@link #inflateBinding()}. */
    public ViewBinding createBinding() {
        return null;
    }

    public ViewBinding inflateBinding() {
        return null;
    }

    public void initViews() {
    }

    public void bindListeners() {
    }

    /**
     * Runs on the main thread for each RefreshEvent posted while the screen is registered. This
     * empty method also gives every subclass a subscriber method, which EventBus requires of any
     * class it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
    }

    public boolean showsStatusBar() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }

    public void onCancel() {
        finish();
    }

    public boolean isFinishOnTouchOutside() {
        return false;
    }

    /** Called when the screen is left by a touch outside it. */
    public void checkEnforce() {
        finish();
    }

    public void refreshCurrent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is added before the content is set, and only when a subclass returns false from
        // showsStatusBar.
        if (!showsStatusBar()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewBinding binding = createBinding();
        if (binding == null) binding = inflateBinding();
        // One of the two hooks must return a binding, because its root becomes the content view.
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a wallpaper chosen in settings shows once the user comes back
        // to a screen.
        showWallpaper();
    }

    /** The wallpaper picture (file in preference "wallpaper"), when there is one, as the window background in place of the screen's own. */
    public void showWallpaper() {
        Drawable wallpaper = Drawable.createFromPath(AppPreferences.getString("wallpaper", ""));
        if (wallpaper == null) return;
        // The first child of the content frame is the binding's root. Clearing its background lets
        // the window's wallpaper show through.
        getWindow().setBackgroundDrawable(wallpaper);
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setBackground(null);
    }

    @Override
    public void onBackPressed() {
        // When isCancelable returns false, the back key is swallowed and the screen stays.
        if (isCancelable()) onCancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isFinishOnTouchOutside() && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            checkEnforce();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
