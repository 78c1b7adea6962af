package com.jalvilia.fiksi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvilia.fiksi.ResourceIds;

/**
 * SplashActivityBinding 是启动页面布局的 ViewBinding 类
 * 主要用于绑定启动页中的 UI 控件与其根布局，方便在代码中访问和操作视图
 */
public final class SplashActivityBinding implements ViewBinding {

  /** 启动页面最外层的布局，类型为 FrameLayout */
  @NonNull
  private final FrameLayout root;

  /**
   * 用于显示启动页面背景图片的控件
   * 对应资源 ID：iv_splash_bg
   */
  @NonNull
  public final ImageView ivSplashBg;

  /**
   * 包裹 logo 的线性布局容器
   * 对应资源 ID：ll_logo_wrap
   */
  @NonNull
  public final LinearLayout llLogoWrap;

  /**
   * 构造方法，初始化绑定对象的各个元素
   *
   * @param root        最外层的 FrameLayout 布局
   * @param ivSplashBg  背景图片视图
   * @param llLogoWrap  包裹 logo 的线性布局
   */
  private SplashActivityBinding(
      @NonNull FrameLayout root,
      @NonNull ImageView ivSplashBg,
      @NonNull LinearLayout llLogoWrap) {
    this.root = root;
    this.ivSplashBg = ivSplashBg;
    this.llLogoWrap = llLogoWrap;
  }

  /**
   * 实现 ViewBinding 接口中的 getRoot 方法，返回根布局
   * @return 根布局 FrameLayout
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * 从传入的根视图 rootView 中查找并绑定各个子视图
   *
   * @param rootView 包含启动页面布局的根视图
   * @return 已绑定所有控件的 SplashActivityBinding 实例
   * @throws NullPointerException 如果有任何控件 ID 无法匹配，将抛出异常
   */
  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // rootView must be a FrameLayout, because the constructor call below casts it.
    int id;
    // Views are checked in field order, and id holds the one being looked up when the block is
    // left.
    missingId: {
      // 绑定背景图片控件
      id = ResourceIds.ViewIds.iv_splash_bg;
      ImageView ivSplashBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBg == null) {
        break missingId;
      }

      // 绑定 logo 容器控件
      id = ResourceIds.ViewIds.ll_logo_wrap;
      LinearLayout llLogoWrap = ViewBindings.findChildViewById(rootView, id);
      if (llLogoWrap == null) {
        break missingId;
      }

      // 创建并返回 SplashActivityBinding 实例
      return new SplashActivityBinding((FrameLayout) rootView, ivSplashBg, llLogoWrap);
    }
    // 如果某个控件为 null，抛出异常提示缺失哪个控件
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first view found missing. The second lookup is skipped when the first fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** 使用 LayoutInflater 填充默认布局并构建绑定对象，不添加到父容器 */
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false); // 不添加到父容器
  }

  /** 支持自定义父容器及是否附加到父容器 */
  @NonNull
  public static SplashActivityBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params and this method decides
    // about attaching.
    View root = inflater.inflate(ResourceIds.LayoutIds.splash_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView on null throws NullPointerException.
      parent.addView(root); // 添加到父容器
    }
    return bind(root); // 调用 bind(View) 方法完成绑定
  }
}
