/*
 * Binds the eight click views of ShareLiveDataActivity's layout to its onClick method and records
 * each view for later cleanup. bind resolves each id on source, saves the view in the
 * InnerUnbinder that createUnbinder provides, and installs a DebouncingOnClickListener that
 * forwards the click to target.onClick. The Unbinder it returns keeps the target until unbind is
 * called once, which removes all eight listeners; calling it again throws.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ShareLiveDataActivity$$ViewBinder<T extends ShareLiveDataActivity> implements ViewBinder<T> {
    /**
     * findRequiredView is used for every id, so a missing view makes bind fail immediately rather
     * than leaving a null that unbind(T) would hit. The string argument is used only in that
     * failure message.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_blank, "method 'onClick'");
        // Kept so unbind(T) can later remove this listener; the local view variable is reassigned
        // for the next id.
        unbinder.blankView = view;
        // Every listener forwards to the same target.onClick, which switches on the view id, so a
        // new button needs both a binding here and a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wechat_friend, "method 'onClick'");
        unbinder.wechatFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
        unbinder.wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sina, "method 'onClick'");
        unbinder.sinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
        unbinder.qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_soosoa, "method 'onClick'");
        unbinder.soosoaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_liudaquan, "method 'onClick'");
        unbinder.liudaquanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * bind always creates its unbinder through this protected method, so a subclass can return a
     * different InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Stores the target and the eight views set by bind; the package-private fields let bind write
     * them without setters.
     */
    protected static class InnerUnbinder<T extends ShareLiveDataActivity> implements Unbinder {
        private T target;

        View blankView;

        View cancelView;

        View wechatFriendView;

        View wechatView;

        View sinaView;

        View qqView;

        View soosoaView;

        View liudaquanView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @SuppressWarnings("deprecation")
        @Override public final void unbind() {
            // A null target marks bindings already cleared: it becomes null after the first
            // unbind, so a second call fails fast.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears only the click listeners. Every field is set whenever bind completed, since any
         * missing id would already have thrown there.
         */
        protected void unbind(T target) {
            blankView.setOnClickListener(null);
            cancelView.setOnClickListener(null);
            wechatFriendView.setOnClickListener(null);
            wechatView.setOnClickListener(null);
            sinaView.setOnClickListener(null);
            qqView.setOnClickListener(null);
            soosoaView.setOnClickListener(null);
            liudaquanView.setOnClickListener(null);
        }
    }
}
