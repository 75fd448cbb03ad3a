/*
 * Animates RecyclerView removals, additions and moves with each view's ViewPropertyAnimator
 * through a two-stage queue. Each animateRemove, animateAdd or animateMove call ends any animation
 * on that holder, prepares the start state and queues a Pending. runPendingAnimations then starts
 * them all and moves each entry from the pending list to the running list. Every path ends in
 * finish, which resets alpha and translation, reports that item's end and, once both lists are
 * empty, the end of all animations. endAnimation and endAnimations cut this short, and the
 * cancelled animators' end listeners still call finish.
 */
package com.renrolix.formaldehyde.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator for the bar strip: removed bars fade out, added bars fade in and the remaining bars
 * slide to their new place, all with the interpolator given to withInterpolator. Changes are not
 * animated.
 */
public class BarAnimator extends SimpleItemAnimator {

    /**
     * Kinds stored in Pending.kind; runPendingAnimations and finish treat any kind that is not
     * REMOVE or ADD as a move.
     */
    private static final int REMOVE = 0;
    private static final int ADD = 1;
    private static final int MOVE = 2;

    private Interpolator mInterpolator = new LinearInterpolator();
    /**
     * Queued by the animateXxx calls and started together in runPendingAnimations.
     */
    private final List<Pending> mPending = new ArrayList<>();
    /**
     * Entries whose animator has started; an entry leaves only in finish, so isRunning stays true
     * until every end listener has run.
     */
    private final List<Pending> mRunning = new ArrayList<>();

    /**
     * Returns this so it can be chained; only animations started afterwards in
     * runPendingAnimations pick up the new interpolator.
     */
    public BarAnimator withInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        mPending.add(new Pending(holder, REMOVE));
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Starts invisible so the fade runs from 0 to 1; finish restores alpha 1 if the add is
        // ended early.
        holder.itemView.setAlpha(0);
        mPending.add(new Pending(holder, ADD));
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // A bar caught mid-move starts again from where it is drawn now.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // The view already sits at its new place, so the opposite translation keeps it drawn at
        // the old one; from (0,100) to (0,40) gives deltaY -60, translationY 60, then animated to
        // 0.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance to cover, the move is reported finished at once and false means nothing
        // was queued for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        mPending.add(new Pending(holder, MOVE));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // The same holder is treated as a plain move; different holders are swapped without
        // animation, both are reported finished at once and false is returned.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            endAnimation(newHolder);
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Works on a copy and clears the queue before starting, so mPending is already empty when
        // an end listener's finish checks isRunning.
        List<Pending> pending = new ArrayList<>(mPending);
        mPending.clear();
        for (final Pending p : pending) {
            final ViewPropertyAnimator animator = p.holder.itemView.animate();
            if (p.kind == REMOVE) {
                animator.alpha(0).setDuration(getRemoveDuration());
            } else if (p.kind == ADD) {
                animator.alpha(1).setDuration(getAddDuration());
            } else {
                animator.translationX(0).translationY(0).setDuration(getMoveDuration());
            }
            // Added before start so that isRunning counts the entry until its end listener's
            // finish removes it.
            mRunning.add(p);
            // The view's ViewPropertyAnimator is reused by later animate calls, so the end
            // listener detaches itself before calling finish.
            animator.setInterpolator(mInterpolator).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also runs when the animation is cancelled by endAnimation.
                    animator.setListener(null);
                    finish(p);
                }
            }).start();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // Cancelling a started animator makes its listener call finish; entries still only queued
        // have no listener, so they are finished here by hand.
        item.itemView.animate().cancel();
        for (Pending p : new ArrayList<>(mPending)) {
            if (p.holder == item) {
                mPending.remove(p);
                finish(p);
            }
        }
    }

    @Override
    public boolean isRunning() {
        return !mPending.isEmpty() || !mRunning.isEmpty();
    }

    @Override
    public void endAnimations() {
        for (Pending p : new ArrayList<>(mPending)) {
            mPending.remove(p);
            finish(p);
        }
        for (Pending p : new ArrayList<>(mRunning)) {
            // Cancel only: each cancelled animator's end listener calls finish, which empties
            // mRunning and finally reports that all animations are done.
            p.holder.itemView.animate().cancel();
        }
    }

    /**
     * Puts the view back to its resting state and reports the end of its animation.
     */
    private void finish(Pending p) {
        View view = p.holder.itemView;
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        mRunning.remove(p);
        if (p.kind == REMOVE) {
            dispatchRemoveFinished(p.holder);
        } else if (p.kind == ADD) {
            dispatchAddFinished(p.holder);
        } else {
            dispatchMoveFinished(p.holder);
        }
        // Reported only when nothing is queued or running, for example after the last of three
        // queued moves ends.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private static class Pending {
        final RecyclerView.ViewHolder holder;
        final int kind;

        Pending(RecyclerView.ViewHolder holder, int kind) {
            this.holder = holder;
            this.kind = kind;
        }
    }
}
