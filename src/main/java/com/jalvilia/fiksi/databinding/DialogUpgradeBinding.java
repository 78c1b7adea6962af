package com.jalvilia.fiksi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvilia.fiksi.ResourceIds;

/**
 * 版本升级弹窗绑定类
 */
public final class DialogUpgradeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root; // 根布局容器（线性布局）

  @NonNull
  public final Button btnUpgrade; // 升级按钮

  @NonNull
  public final ImageView ivUpgradeClose; // 关闭图标

  @NonNull
  public final TextView tvUpgradeDesc; // 版本更新说明文本

  /**
   * 构造方法，绑定各个视图组件
   *
   * @param root           对应布局的根布局视图
   * @param btnUpgrade     升级按钮
   * @param ivUpgradeClose 关闭图标
   * @param tvUpgradeDesc  更新说明文本
   */
  private DialogUpgradeBinding(
      @NonNull LinearLayout root,
      @NonNull Button btnUpgrade,
      @NonNull ImageView ivUpgradeClose,
      @NonNull TextView tvUpgradeDesc) {
    this.root = root;
    this.btnUpgrade = btnUpgrade;
    this.ivUpgradeClose = ivUpgradeClose;
    this.tvUpgradeDesc = tvUpgradeDesc;
  }

  /**
   * 返回根布局视图，符合 ViewBinding 接口要求
   *
   * @return 根布局容器 {@link LinearLayout}
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * 绑定传入的根视图，自动填充内部控件引用
   *
   * @param rootView 布局的根视图对象
   * @return 新的 {@link DialogUpgradeBinding} 实例
   */
  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout, because the constructor call below casts it.
    int id;
    // Each lookup sets id first, so after a break id names the view that was not found.
    missingId: {
      id = ResourceIds.ViewIds.btn_upgrade; // 升级按钮控件id
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_upgrade_close; // 关闭按钮控件id
      ImageView ivUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_upgrade_desc; // 更新说明TextView控件id
      TextView tvUpgradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDesc == null) {
        break missingId;
      }

      // 构建并返回当前 Binding 实例
      return new DialogUpgradeBinding((LinearLayout) rootView, btnUpgrade, ivUpgradeClose,
          tvUpgradeDesc);
    }
    // 缺少控件时抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Lookups after it are not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 使用 LayoutInflater 从默认布局文件构造绑定实例
   *
   * @param layoutInflater 上下文 LayoutInflater
   * @return DialogUpgradeBinding 实例
   */
  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(layoutInflater, null, false);
  }

  /**
   * 使用 LayoutInflater 传参扩展方式构造绑定实例
   *
   * @param inflater 上下文 LayoutInflater
   * @param parent 父容器
   * @param attachToParent 是否立即添加到父视图中
   * @return DialogUpgradeBinding 实例
   */
  @NonNull
  public static DialogUpgradeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. It still uses parent for layout params, and
    // attaching is done below.
    View root = inflater.inflate(ResourceIds.LayoutIds.dialog_upgrade, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
