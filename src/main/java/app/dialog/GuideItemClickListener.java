package app.dialog;

import android.view.View;

import app.ui.adapters.GuideAdapter;

import com.example.my.project.authenticator.otp.domain.model.GuideItem;

import checks.ParamValidator;

/**
 * Click on a user-guide card: hands the guide's address to the adapter's item callback, which
 * opens it in the web view screen.
 */
public final class GuideItemClickListener implements View.OnClickListener {
    public final int kind;
    public final GuideAdapter adapter;
    public final GuideItem item;

    public GuideItemClickListener(int kind, GuideAdapter adapter, GuideItem item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        GuideAdapter adapter = this.adapter;
        ParamValidator.checkNotNullParameter(adapter, "this$0");
        GuideItem item = this.item;
        ParamValidator.checkNotNullParameter(item, "$item");
        adapter.onItemClick.invoke(item.getUrl());
    }
}
