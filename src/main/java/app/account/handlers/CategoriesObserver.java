/*
 * Suspend block run for each emitted category list on the home screen. create copies the emitted
 * list into $categories of a fresh instance, invoke runs that instance through invokeSuspend at
 * once, and invokeSuspend logs the list, builds a new CategoryAdapter from it and attaches it to
 * the categoriesAccount RecyclerView. Each run replaces HomeFragment.categoryAdapter instead of
 * updating the previous adapter.
 */
package app.account.handlers;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.my.project.authenticator.ui.fragments.HomeFragment;

import java.util.List;

import app.auth.coroutines.ThemeViewModel;
import app.bindings.HomeBinding;
import app.coroutine.Continuation2;
import app.core.UnitValue;
import app.functions.BinaryFunction;
import app.coroutine.intrinsics.SuspendState;
import app.lambdas.SuspendBlock;
import checks.ParamValidator;
import app.ui.adapters.CategoryAdapter;

public final class CategoriesObserver extends SuspendBlock implements BinaryFunction {
    /**
     * Not final because create fills it on the new instance after construction; it holds the List
     * being shown.
     */
    public Object $categories;
    public final HomeBinding $this_apply;
    public final HomeFragment this$0;

    public CategoriesObserver(HomeFragment homeFragment, HomeBinding homeBinding, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
        this.$this_apply = homeBinding;
    }

    @Override // app.lambdas.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        CategoriesObserver observer = new CategoriesObserver(this.this$0, this.$this_apply, continuation);
        observer.$categories = obj;
        return observer;
    }

    @Override // app.functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        // The emitted value goes through create, so the list lands on the copy, not on this
        // instance; the copy's result is ignored and Unit is returned.
        CategoriesObserver observer = (CategoriesObserver) create(obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override // app.lambdas.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        // The resume value is checked before any work; with no suspension points the block then
        // runs to its end in one call.
        ParamValidator.throwOnFailure(obj);
        List list = (List) this.$categories;
        Log.d("HomeFragment", "observerData: categories= " + list);
        HomeFragment homeFragment = this.this$0;
        // The theme view model comes from the fragment's lazy delegate and is handed to the
        // adapter along with a HomeFragmentCallback built with code 7.
        ThemeViewModel themeViewModel = (ThemeViewModel) homeFragment.themeViewModel$delegate.getValue();
        HomeFragmentCallback callback = new HomeFragmentCallback(homeFragment, 7);
        homeFragment.categoryAdapter = new CategoryAdapter(list, themeViewModel, callback);
        HomeBinding binding = this.$this_apply;
        RecyclerView recyclerView = binding.categoriesAccount;
        // A horizontal list; requireActivity throws IllegalStateException when the fragment has no
        // activity, which stops the rebuild.
        recyclerView.setLayoutManager(new LinearLayoutManager(homeFragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        CategoryAdapter categoryAdapter = homeFragment.categoryAdapter;
        // The adapter is read back from the fragment field, so the RecyclerView and the fragment
        // refer to the same new instance.
        binding.categoriesAccount.setAdapter(categoryAdapter);
        return UnitValue.INSTANCE;
    }
}
