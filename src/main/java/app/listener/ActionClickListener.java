/*
 * Routes clicks from many unrelated screens through one listener object. The constructor stores a
 * target and an integer kind, and onClick switches on kind, casts target to the type that branch
 * expects and runs a short action on it. The actions include picking a settings submenu in the
 * player controls, clearing a text field, opening activities, passing dialog input to a callback
 * before dismissing the dialog, arming and then confirming history deletion, and starting a file
 * download. Kind and target must be created as a matching pair, because every branch casts without
 * checking.
 */
package app.listener;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.task.ResultCallback;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UpdateActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomEditText;

import app.detail.DetailTask;

import app.danmu.LinkDialog;
import app.danmu.SettingTaskDialog;
import app.danmu.ConfirmDialog;
import app.danmu.OptionDialog;
import app.danmu.MenuDialog;
import app.danmu.TextSettingDialog;
import app.danmu.TbsDownloadDialog;
import app.danmu.SettingSwitchDialog;

import app.callback.ConfirmDialogClickListener;
import crash.CrashReportUtil;
import app.dialog.DialogBuilder;
import app.permission.PermissionRequest;
import prefs.AppPreferences;
import app.server.UrlResolver;
import app.preplay.PaymentDialog;
import app.textinput.TextInputPanel;
import app.util.Downloader;
import app.util.TbsFiles;
import app.util.UrlUtil;
import app.util.AppUtils;
import ui.home.HomeComprehensiveFragment;
import ui.home.HomeConfigFragment;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

// Shared click listener; kind selects which handler runs for target.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 18 have their own branch, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind. A target that does not match its kind throws
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    androidx.media3.ui.b_2.f_2 holder = (androidx.media3.ui.b_2.f_2) target;
                    androidx.media3.ui.b_2 controlView = holder.this$0;
                    // Position of the clicked row within its own adapter, or -1.
                    RecyclerView.Adapter adapter = holder.s;
                    int adapterPosition = -1;
                    if (adapter != null) {
                        RecyclerView recyclerView = holder.r;
                        if (recyclerView != null) {
                            RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                            if (recyclerAdapter != null) {
                                int position = holder.r.getChildAdapterPosition(holder.itemView);
                                // A position counts only when the holder's own adapter is the same
                                // instance the RecyclerView currently uses. A stale or detached
                                // row keeps -1.
                                if (position != -1 && holder.s == recyclerAdapter) {
                                    adapterPosition = position;
                                }
                            }
                        }
                    }

                    RecyclerView.Adapter tempAdapter;
                    // Rows 0 and 1 each pick one adapter from the outer object, which is passed to
                    // e together with O. Any other row, including an unresolved -1, dismisses k
                    // and returns without calling e.
                    if (adapterPosition == 0) {
                      tempAdapter = controlView.g;
                    } else if (adapterPosition == 1) {
                      tempAdapter = controlView.i;
                    } else {
                      controlView.k.dismiss();
                      return;
                    }
                    View anchor = controlView.O;
                    // Fails fast with NullPointerException if O was never set, before e receives
                    // it.
                    Objects.requireNonNull(anchor);
                    controlView.e(tempAdapter, anchor);
                    break;
                }

            case 1:
                // Hands the clicked view to the layout manager, which decides what the click
                // means.
                ControlsLayoutManager.handleClick((ControlsLayoutManager) target, view);
                break;

            case 2:
                {
                    TextInputPanel panel = (TextInputPanel) target;
                    EditText editText = panel.editText;
                    // With no EditText attached, nothing is cleared and refreshState is not called
                    // either.
                    if (editText != null) {
                        Editable editable = editText.getText();
                        if (editable != null) {
                            editable.clear();
                        }
                        panel.refreshState();
                    }
                    break;
                }

            case 3:
                {
                    ServiceActivity.start((Activity) this.target);
                    break;
                }

            case 4:
                {
                    PaymentDialog dialog = (PaymentDialog) this.target;
                    ((DetailTask) dialog.callback).onResult("wechat");
                    dialog.dismiss();
                    break;
                }

            case 5:
                {
                    CrashActivity activity = (CrashActivity) this.target;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.crash_details_title);
                    // The details text is built from the intent that started the crash screen.
                    builder.setMessage(CrashReportUtil.getErrorDetails(activity, activity.getIntent()));
                    // A null listener on the positive button means the button only closes the
                    // dialog.
                    builder.setPositiveButton(R.string.crash_details_close, null).show();
                    break;
                }

            case 6:
                {
                    HistoryActivity activity = (HistoryActivity) target;
                    // Deletion takes two clicks. With items present, the first click switches the
                    // adapter into delete mode, and the next click shows a confirmation whose
                    // positive button runs ConfirmDialogClickListener kind 0. With an empty list,
                    // the clear button is hidden.
                    if (activity.adapter.deleteMode) {
                        DialogBuilder builder = new DialogBuilder(activity, 0);
                        builder.title(R.string.dialog_delete_record);
                        builder.message(R.string.dialog_delete_history);
                        builder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new ConfirmDialogClickListener(activity, 0)).show();
                    } else if (activity.adapter.getItemCount() > 0) {
                        activity.adapter.setDeleteMode(true);
                    } else {
                        ((ImageView) activity.binding.clearButton).setVisibility(View.GONE);
                    }
                    break;
                }

            case 7:
                {
                    Activity activity = (NoticeCardActivity) target;
                    activity.finish();
                    break;
                }

            case 8:
                {
                    ServiceActivity activity = (ServiceActivity) target;
                    // Reads the primary clipboard text through the application instance, not
                    // through the activity.
                    CharSequence text = ((ClipboardManager) App.instance.getSystemService("clipboard")).getText();
                    // TextUtils.isEmpty treats both null and "" as empty, so an empty clipboard
                    // starts nothing.
                    if (!TextUtils.isEmpty(text)) {
                        VideoActivity.start(activity, UrlUtil.convert(text.toString()), false);
                    }
                    break;
                }

            case 9:
                {
                    ((UpdateActivity) target).startDownload(view);
                    break;
                }

            case 10:
                {
                    SettingSwitchDialog dialog = (SettingSwitchDialog) target;
                    // The result of the storage permission request goes to ResultCallback with
                    // kind 14 and this dialog as its target.
                    new PermissionRequest(dialog.activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new ResultCallback(dialog, 14));
                    break;
                }

            case 11:
                {
                    LinkDialog adapter = (LinkDialog) this.target;
                    adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getUrl())));
                    break;
                }

            case 12:
                {
                    SettingTaskDialog dialog = (SettingTaskDialog) target;
                    // The input is trimmed before the callback receives it, so "  abc " arrives as
                    // "abc". The dialog is dismissed only after the callback returns.
                    dialog.callback.onTaskInput(((CustomEditText) dialog.binding.input).getText().toString().trim());
                    dialog.dialog.dismiss();
                    break;
                }

            case 13:
                {
                    ConfirmDialog dialog = (ConfirmDialog) target;
                    // Confirm runs before dismiss, so an exception in the callback leaves the
                    // dialog open.
                    dialog.callback.onConfirm();
                    dialog.dialog.dismiss();
                    break;
                }

            case 14:
                {
                    OptionDialog dialog = (OptionDialog) target;
                    dialog.callback.onChoice(dialog.value);
                    dialog.dialog.dismiss();
                    break;
                }

            case 15:
                {
                    MenuDialog dialog = (MenuDialog) target;
                    // Opens a fresh option dialog with enabled set before show, then closes the
                    // menu that launched it.
                    OptionDialog task = new OptionDialog(dialog.activity);
                    task.enabled = true;
                    task.show();
                    dialog.dismissDialog();
                    break;
                }

            case 16:
                {
                    TextSettingDialog dialog = (TextSettingDialog) target;
                    dialog.callback.onTextInput(((CustomEditText) dialog.binding.input).getText().toString().trim());
                    dialog.dialog.dismiss();
                    break;
                }

            case 17:
                {
                    TbsDownloadDialog task = (TbsDownloadDialog) this.target;
                    // The downloading flag ignores repeat clicks once a download has started. This
                    // branch only sets it and never clears it.
                    if (!task.downloading) {
                        task.downloading = true;
                        // Disabling the confirm button gives visible feedback in addition to the
                        // flag check.
                        task.binding.confirm.setEnabled(false);
                        File tbsFile = TbsFiles.getTbsApkFile();
                        if (tbsFile.exists()) {
                            // Any leftover APK from an earlier attempt is deleted, so the download
                            // writes a fresh file.
                            tbsFile.delete();
                        }

                        String site;
                        File sd = new File(AppUtils.getExternalDataDir(), "x5.tbs.apk");
                        // If a copy of the same file name already sits in the external data
                        // directory, the URL is resolved from a fixed server path. Otherwise the
                        // bare file name is resolved, and a custom_config preference may override
                        // it.
                        if (sd.exists()) {
                            site = UrlResolver.Holder.instance.resolve("/file/TV/x5.tbs.apk");
                        } else {
                            site = UrlResolver.Holder.instance.resolve("x5.tbs.apk");
                            String config = AppPreferences.getString("custom_config", "{}");
                            try {
                                // The default "{}" skips parsing. A config without the key keeps
                                // the resolved URL through optString's fallback.
                                if (!config.equals("{}")) {
                                    JSONObject site_obj = new JSONObject(config);
                                    site = site_obj.optString("x5_tbs_armeabi_v7a", site);
                                }
                            } catch (JSONException ex) {
                                // Malformed JSON is only logged, and the URL resolved just before
                                // is used.
                                ex.printStackTrace();
                            }
                        }
                        File apkFile = TbsFiles.getTbsApkFile();
                        // The dialog itself is passed to the Downloader, presumably so it can
                        // report progress and completion back to the dialog.
                        new Downloader(site, apkFile, task).start();
                    }
                }
                break;

            case 18:
                {
                    ((HomeComprehensiveFragment) this.target).onConfigItemClick(0);
                    break;
                }

            default:
                // Opens the history screen from the fragment's host activity.
                HistoryActivity.start(((HomeConfigFragment) this.target).getActivity());
                break;
        }
    }
}
