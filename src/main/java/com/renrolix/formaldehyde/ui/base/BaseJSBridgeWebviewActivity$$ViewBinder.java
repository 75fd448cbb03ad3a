/*
 * Binds the four annotated view fields of BaseJSBridgeWebviewActivity by id and clears them again
 * on unbind. bind looks up each required view in source, casts it to the field's type and stores
 * it in the target. It then returns an InnerUnbinder holding that target, which nulls the same
 * four fields once and refuses a second call.
 */
package com.renrolix.formaldehyde.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renrolix.formaldehyde.R;

@SuppressWarnings("unchecked")
public class BaseJSBridgeWebviewActivity$$ViewBinder<T extends BaseJSBridgeWebviewActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails, naming the quoted field, when the id is missing from the layout;
        // castView fails the same way on a view of the wrong type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (BridgeWebView) finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'rl_action_bar'");
        target.rl_action_bar = (RelativeLayout) finder.castView(view, R.id.rl_action_bar, "field 'rl_action_bar'");
        return unbinder;
    }
    /**
     * Creates the unbinder to be used. Override this method to use a subclass of {@link InnerUnbinder}.
     *
     * @param target
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends BaseJSBridgeWebviewActivity>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that was already used, so a second unbind throws
            // instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Subclasses that add their own bindings can override this, calling super to clear these
         * four fields.
         */
        protected void unbind(T target) {
            target.ivBack = null;
            target.tvTitle = null;
            target.webview = null;
            target.rl_action_bar = null;
        }
    }
}
