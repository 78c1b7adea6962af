package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.dravano.platform.utils.StringUtils;

import java.io.File;

import platform.ShareCallback;

/**
 * Sends text and a local image to one installed app with ACTION_SEND. The helper does not know the
 * plat type, so it reports 0 and its callers put theirs in.
 */
public class ShareHelper {
    private ShareHelper() {
    }

    public static void shareToApp(String packageName, String text, String imagePath, Context context, ShareCallback callback) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onError(0, -1, packageName + " not installed");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        // context is the application, so the activity starts in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (StringUtils.isEmpty(imagePath)) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(imagePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(intent);
        callback.onSuccess(0);
    }
}
