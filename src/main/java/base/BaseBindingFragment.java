/*
 * Subclasses name their view-model class, and onCreate fetches it from the activity-scoped
 * ViewModelProvider. viewModel is therefore null until then, and every page of the activity asking
 * for that class shares one instance. Back handling is opt-in through handleBackPressed and
 * onBackPressed.
 */
package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seldelin.shared.activity.BaseActivity;

/**
 * The base of the app's pages. The view model comes from the activity's store, so the instance
 * that a click listener resets before opening the page is the one the page reads. {@link #title}
 * is shown in the activity's navigation bar.
 */
public abstract class BaseBindingFragment<VM extends ViewModel> extends Fragment {
    public VM viewModel;
    public String title;

    public abstract Class<VM> getViewModelClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(getViewModelClass());
    }

    /** The hosting activity, or null when the page is detached or hosted elsewhere. */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        // instanceof is false for null, so a detached page gets null rather than an exception.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /** True when Back is for this page; the activity then calls {@link #onBackPressed()} instead of leaving it. */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Does nothing by default; pages that return true from handleBackPressed override it.
     */
    public void onBackPressed() {
    }

    /** The base of the pages' view models. */
    public static class ViewModelState extends ViewModel {
    }
}
