/*
 * Base of fragments driven by a data binding layout and a ViewModel. onCreate runs initParam, and
 * onCreateView inflates the layout. onViewCreated then gets the ViewModel, binds it, routes its
 * events to this fragment and calls the subclass hooks. onDestroyView undoes the observer, the
 * RxBus registration and the binding, so one fragment instance can create its view again.
 */
package com.jalnolio.library_common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jalnolio.library_common.ex.ViewExKtKt;
import com.jalnolio.library_common.utils.ToastUtils;
import com.jalnolio.library_common.utils.dialog.DialogUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.jetbrains.anko.internals.AnkoInternals;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fragment base of the MVVM pages: inflates the binding layout, creates VM (type argument 1) for
 * this fragment, binds it under initVariableId and follows its UI events. Written in Java so
 * subclasses may declare initContentView's inflater as nullable or not.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    /**
     * This field is null until onCreateView; it is replaced each time the view is created.
     */
    protected V binding;
    protected VM viewModel;
    private Integer viewModelId;
    /**
     * The field is final and only cleared, never disposed. CompositeDisposable.clear keeps the
     * container usable for the next view's registerRxBus.
     */
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();

    /**
     * @return 布局layout的id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * @return BR的id of the ViewModel variable, or null when the layout has none
     */
    public abstract Integer initVariableId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParam runs before any view exists, so it may read arguments but not binding or
        // viewModel.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned root to container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    /**
     * Same order as BaseActivity: binding and ViewModel, UI events, then the page's own setup, and
     * viewModel.registerRxBus last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel must exist before the calls below, which all dereference viewModel.
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initData();
        initClickEvent();
        initViewObservable();
        viewModel.registerRxBus(mSubscriptions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These fields are null if the view was never fully created, hence the checks.
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
        mSubscriptions.clear();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        viewModelId = initVariableId();
        // A fragment whose view is recreated, as when it comes back from the back stack, keeps its
        // existing viewModel.
        if (viewModel == null) {
            Class<? extends BaseViewModel> modelClass = BaseViewModel.class;
            // getGenericSuperclass sees only the direct superclass. For a direct "extends
            // BaseFragment<XBinding, XViewModel>", index 1 gives XViewModel. If the superclass is
            // not parameterized, BaseViewModel.class is used.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class<? extends BaseViewModel>) ((ParameterizedType) type).getActualTypeArguments()[1];
            }
            // ViewModelProvider(this) scopes the instance to this fragment, so it outlives the
            // view.
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
        if (viewModelId != null) {
            binding.setVariable(viewModelId, viewModel);
        }
        // The observer is added on each view creation and removed in onDestroyView, so it is never
        // registered twice.
        getLifecycle().addObserver(viewModel);
        viewModel.injectFLifecycleProvider(this);
    }

    @SuppressWarnings("unchecked")
    private void registorUIChangeLiveDataCallBack() {
        // The observers use the view's lifecycle owner, so they stop with the view and are not
        // duplicated when the view is recreated.
        viewModel.getShowDialogEvent().observe(getViewLifecycleOwner(), title -> showDialog(title));
        viewModel.getDismissDialogEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        viewModel.getToastEvent().observe(getViewLifecycleOwner(), this::toastShow);
        viewModel.getStartActivityEvent().observe(getViewLifecycleOwner(), params -> {
            // params maps BaseViewModel's CLASS key to the target activity class and its BUNDLE
            // key to the extras pairs; both casts are unchecked.
            Class<? extends Activity> clz = (Class<? extends Activity>) params.get(BaseViewModel.Companion.getCLASS());
            Pair<String, Object>[] extras = (Pair<String, Object>[]) params.get(BaseViewModel.Companion.getBUNDLE());
            startActivity(AnkoInternals.createIntent(requireContext(), clz, extras));
        });
        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        viewModel.getOnBackPressedEvent().observe(getViewLifecycleOwner(),
                v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initClickEvent() {
    }

    public void initViewObservable() {
    }

    public void toastShow(String text) {
        ToastUtils.show(text);
    }

    public void toastShow(int resId) {
        toastShow(getString(resId));
    }

    public void showDialog(String title) {
        // The plain loading dialog has no timeout and a no-op action; 30 is passed as the time
        // argument.
        showDialog(title, false, () -> Unit.INSTANCE);
    }

    public void showDialog(String title, boolean isOverTime, Function0<Unit> action) {
        DialogUtil.Companion.getInstance().showLoading(requireActivity(), isOverTime, action, 30);
    }

    public void dismissDialog() {
        DialogUtil.Companion.getInstance().dismissLoading();
    }

    public void showOverTimeDialog(String title, boolean isOverTime, Function0<Unit> action) {
        // The shorter overload passes the same default time, 30.
        showOverTimeDialog(title, isOverTime, 30, action);
    }

    public void showOverTimeDialog(String title, boolean isOverTime, long time, Function0<Unit> action) {
        DialogUtil.Companion.getInstance().showLoading(requireActivity(), isOverTime, action, time);
    }

    public void initEditorActionListener(EditText editText, Function0<Unit> action) {
        // A Kotlin top-level extension function, called from Java as a static method with the
        // receiver first.
        ViewExKtKt.initEditorActionListener(editText, action);
    }
}
