/*
 * Data-binding adapter that fills a ViewGroup with one inflated child per list element, using the
 * layout and variable id from an ItemBinding. It rebuilds all children each time data binding
 * invokes it and registers no list-change callback of its own.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 类名:  ItemBindingAdapter <br>
 * 类描述: 组件item绑定数据通用方法. <br>
 */
public final class ItemBindingAdapter {
    @BindingAdapter(value = {"itemView", "observableList"})
    public static void bindItems(ViewGroup viewGroup, final ItemBinding itemView,
                                 final ObservableList<BindingCallback> observableList) {
        // A null list returns before removeAllViews(), so the previously inflated children stay;
        // an empty list removes them.
        if (observableList == null) {
            return;
        }

        viewGroup.removeAllViews();
        for (BindingCallback item : observableList) {
            // attachToRoot is true, so each inflated child is added to viewGroup in list order.
            ViewDataBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(viewGroup.getContext()),
                            itemView.layoutRes(),
                            viewGroup,
                            true);

            // 设置VIewModel参数，对应Layout中的<variable name="XX"/>
            binding.setVariable(itemView.variableId(), item);
            // After the variable is set, each item receives its own binding to finish any extra
            // setup.
            item.bind(binding);
        }
    }

}
