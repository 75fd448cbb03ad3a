/*
 * Connects the activity's layout views to its fields and sends clicks on four layouts to its
 * single onClick handler. bind finds each required view in the source, casts it to the field's
 * type and assigns it to the target. It then attaches click listeners and records those four views
 * in an InnerUnbinder. The returned unbinder later nulls every bound field and detaches the
 * listeners, so it must be kept from bind and called once.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

/**
 * Typed on T so the same binder serves the activity or any subclass; every field it writes is a
 * package-visible member of FormaldehydeGatherActivity.
 */
public class FormaldehydeGatherActivity$$ViewBinder<T extends FormaldehydeGatherActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {

        // The unbinder is created first so each view that gets a listener can be stored in it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView throws an exception naming the quoted field when the id is not in the
        // layout, so removing any of these ids from the layout makes binding fail instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.day_img, "field 'mDayImg'");
        target.mDayImg = (ImageView) finder.castView(view, R.id.day_img, "field 'mDayImg'");
        view = finder.findRequiredView(source, R.id.month_img, "field 'mMonthImg'");
        target.mMonthImg = (ImageView) finder.castView(view, R.id.month_img, "field 'mMonthImg'");
        view = finder.findRequiredView(source, R.id.year_img, "field 'mYearImg'");
        target.mYearImg = (ImageView) finder.castView(view, R.id.year_img, "field 'mYearImg'");
        view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
        target.mMonth = (TextView) finder.castView(view, R.id.month, "field 'mMonth'");
        view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
        target.mDay = (TextView) finder.castView(view, R.id.day, "field 'mDay'");
        view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
        target.mDate = (TextView) finder.castView(view, R.id.date, "field 'mDate'");

        view = finder.findRequiredView(source, R.id.environment, "field 'mEnvironment'");
        target.mEnvironment = (TextView) finder.castView(view, R.id.environment, "field 'mEnvironment'");

        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
        target.mTimeLayout = (LinearLayout) finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
        view = finder.findRequiredView(source, R.id.time_line, "field 'mTimeLine'");
        // mTimeLine is declared as a plain View, so no cast is needed.
        target.mTimeLine = view;
        view = finder.findRequiredView(source, R.id.barchartView, "field 'mBarchartView'");
        target.mBarchartView = (RecyclerView) finder.castView(view, R.id.barchartView, "field 'mBarchartView'");

        view = finder.findRequiredView(source, R.id.month_text, "field 'mMonthText'");
        target.mMonthText = (TextView) finder.castView(view, R.id.month_text, "field 'mMonthText'");

        view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
        target.mDayText = (TextView) finder.castView(view, R.id.day_text, "field 'mDayText'");
        view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
        target.mStatus = (TextView) finder.castView(view, R.id.status, "field 'mStatus'");

        // The four clickable views are kept only in the unbinder, not in activity fields, because
        // they are needed just to remove their listeners later.
        view = finder.findRequiredView(source, R.id.day_layout, "method 'onClick'");
        unbinder.dayLayoutView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before the previous click is
        // handled, then passes the view to onClick, which tells the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.month_layout, "method 'onClick'");
        unbinder.monthLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.year_layout, "method 'onClick'");
        unbinder.yearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can return an unbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the listener-bearing views between bind and unbind.
     */
    protected static class InnerUnbinder<T extends FormaldehydeGatherActivity> implements
            Unbinder {
        private T target;
        View dayLayoutView;
        View monthLayoutView;
        View yearLayoutView;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first call makes any second unbind throw, so callers must
            // unbind exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields set in bind; the four listener views were never stored on the
         * target, so they are reached through this unbinder's own fields.
         */
        protected void unbind(T target) {
            target.mTitle = null;
            target.mDayImg = null;
            target.mMonthImg = null;
            target.mYearImg = null;
            target.mMonth = null;
            target.mDay = null;
            target.mDate = null;
            target.mEnvironment = null;
            target.mRecyclerView = null;
            target.mTimeLayout = null;
            target.mTimeLine = null;
            target.mBarchartView = null;
            target.mMonthText = null;
            target.mDayText = null;
            target.mStatus = null;

            dayLayoutView.setOnClickListener(null);
            monthLayoutView.setOnClickListener(null);
            yearLayoutView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
