/*
 * Wires SkuActivity's layout to its fields and its single click handler. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target.
 * Eight views (good image, minus, plus, buy-now, add-to-cart, reservation, back and finish_tv)
 * also get a DebouncingOnClickListener that forwards to target.onclick, and each of those eight
 * views is kept in an InnerUnbinder. Calling unbind on the returned unbinder detaches those
 * listeners and nulls the sixteen bound fields; a second call throws.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class SkuActivity$$ViewBinder<T extends SkuActivity> implements ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. The description string passed with each id
   * names the field or method, so a missing or wrongly typed view can be reported by name. The
   * object cast into a field is the same view that later gets the listener.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_sku_price, "field 'tvSkuPrice'");
    target.tvSkuPrice = finder.castView(view, R.id.tv_sku_price, "field 'tvSkuPrice'");
    view = finder.findRequiredView(source, R.id.tv_sku_stock, "field 'tvSkuStock'");
    target.tvSkuStock = finder.castView(view, R.id.tv_sku_stock, "field 'tvSkuStock'");
    view = finder.findRequiredView(source, R.id.iv_sku_good, "field 'ivSkuGood' and method 'onclick'");
    target.ivSkuGood = finder.castView(view, R.id.iv_sku_good, "field 'ivSkuGood'");
    // The view is kept on the unbinder instead of being read back from target.ivSkuGood later, so
    // removing the listener in unbind does not depend on the target's fields, which that same pass
    // sets to null.
    unbinder.ivSkuGoodView = view;
    // Each listener captures the final target. Every clickable view therefore reaches the same
    // onclick method, which switches on the view id. The listener stays attached until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sku_attr, "field 'tvSkuAttr'");
    target.tvSkuAttr = finder.castView(view, R.id.tv_sku_attr, "field 'tvSkuAttr'");
    view = finder.findRequiredView(source, R.id.recyclerview_sku, "field 'recyclerviewSku'");
    target.recyclerviewSku = finder.castView(view, R.id.recyclerview_sku, "field 'recyclerviewSku'");
    view = finder.findRequiredView(source, R.id.tv_sku_num, "field 'tvSkuNum'");
    target.tvSkuNum = finder.castView(view, R.id.tv_sku_num, "field 'tvSkuNum'");
    view = finder.findRequiredView(source, R.id.recyclerview_size, "field 'recyclerviewSize'");
    target.recyclerviewSize = finder.castView(view, R.id.recyclerview_size, "field 'recyclerviewSize'");
    view = finder.findRequiredView(source, R.id.tv_sku_size, "field 'tvSkuSize'");
    target.tvSkuSize = finder.castView(view, R.id.tv_sku_size, "field 'tvSkuSize'");
    view = finder.findRequiredView(source, R.id.recyclerview_type, "field 'recyclerviewType'");
    target.recyclerviewType = finder.castView(view, R.id.recyclerview_type, "field 'recyclerviewType'");
    view = finder.findRequiredView(source, R.id.tv_sku_type, "field 'tvSkuType'");
    target.tvSkuType = finder.castView(view, R.id.tv_sku_type, "field 'tvSkuType'");
    view = finder.findRequiredView(source, R.id.iv_sku_reduce, "field 'ivSkuReduce' and method 'onclick'");
    target.ivSkuReduce = finder.castView(view, R.id.iv_sku_reduce, "field 'ivSkuReduce'");
    unbinder.ivSkuReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sku_add, "field 'ivSkuAdd' and method 'onclick'");
    target.ivSkuAdd = finder.castView(view, R.id.iv_sku_add, "field 'ivSkuAdd'");
    unbinder.ivSkuAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onclick'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    unbinder.tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shopcart, "field 'tvAddShopcart' and method 'onclick'");
    target.tvAddShopcart = finder.castView(view, R.id.tv_add_shopcart, "field 'tvAddShopcart'");
    unbinder.tvAddShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reservation, "field 'tv_reservation' and method 'onclick'");
    target.tv_reservation = finder.castView(view, R.id.tv_reservation, "field 'tv_reservation'");
    unbinder.tvReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // back and finish_tv have no field on the activity, so the unbinder's reference is the only
    // handle used later to clear their listeners.
    view = finder.findRequiredView(source, R.id.back, "method 'onclick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_tv, "method 'onclick'");
    unbinder.finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, plus the eight click views whose listeners must be
   * removed. The view fields are package-private and are filled only inside bind.
   */
  protected static class InnerUnbinder<T extends SkuActivity> implements Unbinder {
    private T target;

    View ivSkuGoodView;

    View ivSkuReduceView;

    View ivSkuAddView;

    View tvBuyNowView;

    View tvAddShopcartView;

    View tvReservationView;

    View backView;

    View finishTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the null check and the clearing of target always run. Because target is
     * set to null after the per-field work, only the first call succeeds and any later call hits
     * the IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs while target is still set. Listener removal goes through the saved views, so it works
     * regardless of when the matching target fields are nulled in this sequence.
     */
    protected void unbind(T target) {
      target.tvSkuPrice = null;
      target.tvSkuStock = null;
      ivSkuGoodView.setOnClickListener(null);
      target.ivSkuGood = null;
      target.tvSkuAttr = null;
      target.recyclerviewSku = null;
      target.tvSkuNum = null;
      target.recyclerviewSize = null;
      target.tvSkuSize = null;
      target.recyclerviewType = null;
      target.tvSkuType = null;
      ivSkuReduceView.setOnClickListener(null);
      target.ivSkuReduce = null;
      ivSkuAddView.setOnClickListener(null);
      target.ivSkuAdd = null;
      tvBuyNowView.setOnClickListener(null);
      target.tvBuyNow = null;
      tvAddShopcartView.setOnClickListener(null);
      target.tvAddShopcart = null;
      tvReservationView.setOnClickListener(null);
      target.tv_reservation = null;
      target.ll_bottom = null;
      backView.setOnClickListener(null);
      finishTvView.setOnClickListener(null);
    }
  }
}
