package itembinding;

import androidx.databinding.ViewDataBinding;

/**
 * 类名:  BindingCallback <br>
 * 类描述: dataBinding传参通用callback. <br>
 */
public interface BindingCallback<V extends ViewDataBinding> {

    /**
     * Called once per item after the item is set as the binding variable.
     */
    void bind(V view);
}
