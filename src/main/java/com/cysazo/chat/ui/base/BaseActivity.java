/*
 * Base activity that creates its view binding by reflection. It finds the ViewBinding class among
 * the subclass's generic type arguments, calls that class's static inflate(LayoutInflater) and
 * sets the root as content before initView and initData run. It also sends clicks from
 * bindViewClick to the overridable onClick, and keeps one pending result callback for a single
 * launcher registered at construction. BaseFragment and BaseRecyclerAdapter reuse bindingClass.
 */
package com.cysazo.chat.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Inflates VB from the subclass's type argument, then runs initView and initData in onCreate.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity
        implements View.OnClickListener {

    protected VB vb;
    protected Activity mThis = this;

    /** Callback of the activity started by launchStartActivityForResult, run only on RESULT_OK. */
    private Function1<Intent, Unit> mPendingResult;

    /**
     * Registered in a field initialiser, so it happens before the activity starts, as the Activity
     * Result API requires. The callback is cleared before it is checked, so a cancelled or failed
     * result drops it.
     */
    private final ActivityResultLauncher<Intent> mResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Function1<Intent, Unit> onResult = mPendingResult;
                mPendingResult = null;
                if (onResult != null && result.getResultCode() == RESULT_OK) {
                    onResult.invoke(result.getData());
                }
            });

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass without a concrete binding type argument fails here with
        // IllegalArgumentException. A binding class with no inflate(LayoutInflater) fails with a
        // RuntimeException.
        try {
            vb = (VB) bindingClass(getClass())
                    .getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        setContentView(vb.getRoot());
        // initView runs before initData, and both run after vb is set as the content view.
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void bindViewClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void launchStartActivityForResult(Class<? extends Activity> clazz,
                                             Function1<Intent, Unit> onResult) {
        // Only one callback is held: a second launch before the first returns replaces it, so the
        // first result then runs the second callback.
        mPendingResult = onResult;
        mResultLauncher.launch(new Intent(this, clazz));
    }

    /** The first concrete ViewBinding type argument found up the generic superclass chain. */
    static Class<?> bindingClass(Class<?> clazz) {
        // Walks from the runtime class upward, so an intermediate generic base also works. Type
        // variables such as VB are not Class instances and are skipped. Example: for Main :
        // BaseActivity<ActivityMainBinding>, the generic superclass is
        // BaseActivity<ActivityMainBinding>, so ActivityMainBinding is returned.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && !((Class<?>) arg).isInterface()
                            && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No ViewBinding type argument on " + clazz.getName());
    }
}
