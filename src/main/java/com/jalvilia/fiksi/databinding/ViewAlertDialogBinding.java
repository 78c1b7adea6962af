package com.jalvilia.fiksi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvilia.fiksi.ResourceIds;

/**
 * 通用提示弹窗（AlertDialog）的 ViewBinding 类
 * 用于绑定提示窗中显示的文本内容、按钮控件和分隔线
 */
public final class ViewAlertDialogBinding implements ViewBinding {

  /** 布局最外层容器，使用 LinearLayout 封装 */
  @NonNull
  private final LinearLayout root;

  /** 否定按钮（对应 btn_neg） */
  @NonNull
  public final AppCompatButton btnNeg;

  /** 肯定按钮（对应 btn_pos） */
  @NonNull
  public final AppCompatButton btnPos;

  /** 分隔线图片（对应 img_line） */
  @NonNull
  public final ImageView imgLine;

  /** 与根布局为同一视图的容器 */
  @NonNull
  public final LinearLayout llContainer;

  /** 弹窗内容文本（对应 txt_msg） */
  @NonNull
  public final TextView txtMsg;

  /** 弹窗标题文本（对应 txt_title） */
  @NonNull
  public final TextView txtTitle;

  /**
   * 构造方法，初始化绑定的所有控件
   *
   * @param root         根布局容器
   * @param btnNeg       否定按钮
   * @param btnPos       肯定按钮
   * @param imgLine      分隔线图片
   * @param llContainer  根布局容器本身
   * @param txtMsg       显示消息内容的 TextView
   * @param txtTitle     显示标题的 TextView
   */
  private ViewAlertDialogBinding(
      @NonNull LinearLayout root,
      @NonNull AppCompatButton btnNeg,
      @NonNull AppCompatButton btnPos,
      @NonNull ImageView imgLine,
      @NonNull LinearLayout llContainer,
      @NonNull TextView txtMsg,
      @NonNull TextView txtTitle) {
    this.root = root;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.imgLine = imgLine;
    this.llContainer = llContainer;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  /**
   * ViewBinding接口方法：返回根布局容器
   *
   * @return LinearLayout 实例
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * 静态方法：从一个已有的 View 构建绑定实例
   *
   * @param rootView 绑定布局的根视图
   * @return 包含所有控件的 ViewAlertDialogBinding 实例
   * @throws NullPointerException 如果缺少某个ID则抛出异常
   */
  @NonNull
  public static ViewAlertDialogBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout. It is cast at the llContainer step and again in the
    // constructor call.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.btn_neg;
      AppCompatButton btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.btn_pos;
      AppCompatButton btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      // llContainer is the root itself, not a child lookup, so it can never be reported missing,
      // and getRoot() and llContainer return the same view. The cast runs after the img_line
      // check, so a root of another type with those three children present fails here with
      // ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      // Lookup order is btn_neg, btn_pos, img_line, txt_msg, txt_title. The first absent view
      // decides the error message.
      id = ResourceIds.ViewIds.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // 构建并返回当前 Binding 实例
      return new ViewAlertDialogBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine,
          llContainer, txtMsg, txtTitle);
    }
    // 缺少控件时抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming only the first missing child. Children after it are not
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 静态方法：通过 LayoutInflater 加载布局并构造 Binding 实例
   *
   * @param layoutInflater 用于传递上下文信息的 LayoutInflater
   * @return 对应的 ViewAlertDialogBinding 实例
   */
  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false); // 不自动依附父容器
  }

  /**
   * 静态方法：加载指定父容器下的布局并构造 Binding 实例
   *
   * @param inflater       LayoutInflater
   * @param parent         父容器，可为 null
   * @param attachToParent 是否将当前布局加入到父容器中
   * @return 对应的 ViewAlertDialogBinding 实例
   */
  @NonNull
  public static ViewAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. parent, which may be null, only supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_alert_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);// 自动加入父容器
    }
    return bind(root);// 构建绑定对象
  }
}
