package app.fragment;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen that hosts the buffer dialog or the search bar (it is also their callback).
 */
public abstract class HostActivity extends FragmentActivity {
}
