package com.syvibex.mproduct.base_mvvm.ui;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.annotation.ColorRes;
import androidx.lifecycle.ViewModel;

import com.gyf.immersionbar.ImmersionBar;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ToastUtil;

/**
 * Data binding activity with the common screen helpers: activity-scoped view models, status bar
 * colour, toast, clipboard and an isActive check for callbacks arriving after the screen closed.
 */
public abstract class AbsBaseActivity extends BaseDataBindingActivity {

    /**
     * One scope per activity instance. Its provider is created on the first
     * getActivityScopeViewModel call.
     */
    private final ViewModelScope viewModelScope = new ViewModelScope();

    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        // The same class returns the same instance for this activity, including across
        // configuration changes.
        return viewModelScope.getActivityScopeViewModel(this, modelClass);
    }

    /**
     * False once the activity is finishing or destroyed.
     */
    public boolean isActive() {
        // Check this in asynchronous callbacks before touching views.
        return !isFinishing() && !isDestroyed();
    }

    public void onFinish() {
        finish();
    }

    /**
     * Safe from any thread: the toast is posted to the UI thread.
     */
    public void showToast(String info) {
        runOnUiThread(() -> ToastUtil.showCenterTextToast(info));
    }

    /**
     * Status bar in the given colour resource with white text and icons.
     */
    public void setWhiteFontBarColor(@ColorRes int colorRes) {
        setBarColor(colorRes, false);
    }

    /**
     * Status bar in the given colour resource with dark text and icons.
     */
    public void setBlackFontBarColor(@ColorRes int colorRes) {
        setBarColor(colorRes, true);
    }

    private void setBarColor(@ColorRes int colorRes, boolean darkFont) {
        // A failure is only printed, so a colour call never crashes the screen.
        try {
            ImmersionBar.with(this)
                    .statusBarColor(colorRes)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(darkFont)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty content is not copied and gives false, as does any failure.
     */
    public boolean copyToClipboard(String content) {
        if (EmptyHelper.isEmpty(content)) {
            return false;
        }
        try {
            // Any exception here is reported as false, never thrown to the caller.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
