/*
 * Shows a full-width upgrade prompt that cannot be cancelled by the back key or an outside touch.
 * The upgrade button opens the URL given to setUrl() and leaves the dialog open. The close button,
 * which setCloseHidden() can hide, dismisses the dialog and then calls the optional close
 * listener.
 */
package com.jalvilia.fiksi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravano.platform.utils.DeviceUtils;
import com.dravano.platform.utils.StringUtils;
import com.jalvilia.fiksi.ResourceIds;

//升级提示对话框
public class UpgradeDialog extends Dialog implements View.OnClickListener {
    TextView descView;
    Context context;
    String upgradeUrl;
    OnCloseListener closeListener;

    public UpgradeDialog(@NonNull Context context) {
        super(context, ResourceIds.StyleIds.upgradeDialog);
        this.context = context;
        setupWindow();
    }

    void setupWindow() {
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.LayoutIds.dialog_upgrade);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The views exist only after setContentView, so binding comes last.
        bindViews();
    }

    void bindViews(){
        descView=findViewById(ResourceIds.ViewIds.tv_upgrade_desc);
        findViewById(ResourceIds.ViewIds.btn_upgrade).setOnClickListener(this);
        findViewById(ResourceIds.ViewIds.iv_upgrade_close).setOnClickListener(this);
    }

    public void setUrl(String url){
        this.upgradeUrl=url;
    }

    public void setCloseHidden(boolean hidden){
        if(hidden){
            findViewById(ResourceIds.ViewIds.iv_upgrade_close).setVisibility(View.GONE);
        }
        else{
            findViewById(ResourceIds.ViewIds.iv_upgrade_close).setVisibility(View.VISIBLE);
        }
    }

    public void setDescription(String desc){
        // Empty or null descriptions are ignored, leaving the layout's existing text.
        if(StringUtils.isNotEmpty(desc)){
            descView.setText(desc);
        }
    }

    public void setOnCloseListener(OnCloseListener listener){
        closeListener=listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==ResourceIds.ViewIds.btn_upgrade){
            // Uses whatever upgradeUrl holds at click time, which is null if setUrl() was never
            // called; the dialog stays open.
            DeviceUtils.openUrl(context,upgradeUrl);
        }
        else if(v.getId()==ResourceIds.ViewIds.iv_upgrade_close){
            dismiss();
            if(closeListener!=null){
                closeListener.onClose();
            }
        }
    }

    public interface OnCloseListener{
        void onClose();
    }
}
