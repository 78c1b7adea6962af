/*
 * Hosts a WebView page whose URL comes in as the "url" intent extra and links that page to native
 * code. initParams reads the URL and its windowType query parameter into the view model's page
 * config. initView configures the WebView, installs both clients and a JsBridge, then loads the
 * page. initListeners applies page-config changes to the toolbar and window, and sends JS events
 * to Router, whose Result goes back to the page as JSON. The WebViewClient records load errors in
 * hasLoadError and viewType for onPageFinished to display, while file chooser callbacks wait in
 * fields until onActivityResult or onResume answers them.
 */
package com.dravano.platform.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dravano.platform.AppResources;
import com.dravano.platform.BindingIds;
import com.dravano.platform.base.AppViewModelFactory;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.databinding.CwBrowseActivityBinding;
import com.dravano.platform.helper.PermissionHelper;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.Router;
import com.dravano.platform.utils.DebugLog;
import com.dravano.platform.utils.DeviceUtils;
import com.dravano.platform.utils.ObjectUtils;
import com.dravano.platform.utils.ValueConverter;
import com.dravano.platform.utils.WebSessionUtils;
import com.dravano.platform.view.ConfirmDialog;
import com.dravano.platform.view.ViewUtils;
import com.dravano.platform.view.statusbar.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

public class H5Activity extends BaseActivity<CwBrowseActivityBinding, H5ViewModel> {
    private static final String TAG = "H5Activity";
    /**
     * Used by startWithParams only when the caller is an Activity; onActivityResult in this class
     * has no case for it.
     */
    public static final int REQUEST_OPEN_URL = 10005;

    /**
     * Request codes matched in onActivityResult: the image pick answers filePathCallback through
     * FileChooserParams.parseResult, the file pick answers fileCallback with one Uri, and capture
     * goes to handleCameraResult.
     */
    public static final int REQUEST_PICK_IMAGE = 105;
    private static final int REQUEST_PICK_FILE = 106;
    private static final int REQUEST_CAPTURE_IMAGE = 107;


    protected String url;

    /**
     * Single-Uri chooser callback, answered by the file-pick result, handleCameraResult or
     * onResume, each of which sets it to null after answering.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Multi-Uri chooser callback set by onShowFileChooser; every path that answers it nulls it
     * afterwards so it is answered at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Target file for the camera, set by openCamera and read back by handleCameraResult.
     */
    private File cameraImageFile;
    private String acceptType;
    private boolean pickerStarted; // a picker is open and answers the callbacks through onActivityResult

    /**
     * Load error flag and the view state to show for it (2 network, 3 not found, 4 connection),
     * written by the WebViewClient callbacks and read in onPageFinished.
     */
    boolean hasLoadError;
    int viewType;
    /**
     * Set in setTheme when windowType is fullTrans; makes initView start in state 5 instead of the
     * plain loading view.
     */
    boolean isTransTheme;
    ConfirmDialog sslErrorDialog; // reused for every ssl error
    SslErrorHandler sslErrorHandler; // the handler of the latest ssl error, which the dialog answers

    public static void start(@NonNull Context context, String url) {
        startWithParams(context, url, null);
    }

    /**
     * A null or empty url returns without starting anything. From an Activity the page is opened
     * for result with REQUEST_OPEN_URL; from any other context it is started plainly. The params
     * map travels as a Serializable extra.
     */
    public static void startWithParams(@NonNull Context context, String url, HashMap<String, String> properties) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        if (properties != null)
            intent.putExtra("params", properties);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, REQUEST_OPEN_URL);
        else
            context.startActivity(intent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return AppResources.LayoutIds.cw_browse_activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {

        WebSettings webSetting = binding.webView.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);

        // Third-party cookies and mixed-content compatibility mode need API 21; older devices keep
        // the WebView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Remote WebView debugging is switched on through reflection only when the application
        // info carries FLAG_DEBUGGABLE; the method is static, hence the null receiver, and any
        // failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> myClass = Class.forName("android.webkit.WebView");
                Method m = myClass.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                m.setAccessible(true);
                m.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The bridge shares the view model whose jsEvents initListeners observes.
        JsBridge bridge = new JsBridge(viewModel, this);
        binding.webView.addBridge(bridge, null);
        // The transparent theme hides toolbar, page and loading view and uses the base activity's
        // loading instead (state 5); otherwise the loading view shows until onPageFinished swaps
        // it out.
        if (isTransTheme) {
            showViewState(5);
        } else
            showViewState(1);
        binding.webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        // The url pattern registered here is removed again in onDestroy.
        binding.webView.loadUrl(url);
        WebSessionUtils.addPattern(url);
    }

    /**
     * Reads the same extra setTheme already read. The windowType pushed into the page config is
     * kept by LiveData, so an observer added later in initListeners still receives it and applies
     * it.
     */
    @Override
    public void initParams() {
        Bundle args = getIntent().getExtras();
        url = ValueConverter.getBundleString(args, "url");
        viewModel.getPageConfig().getWindowType().setValue(
                ValueConverter.getMapString(WebSessionUtils.getQueryParams(Uri.parse(url)), "windowType"));
    }

    @Override
    public void initListeners() {
        // for messages(events) triggered by javascript calls to java
        viewModel.jsEvents.observe(this, this::handleJsEvent);
        // Each page-config field drives one handler below; empty titles and colors that
        // ViewUtils.parseColor cannot read leave the toolbar unchanged.
        viewModel.getPageConfig().getTitle().observe(this, this::setTitleText);
        viewModel.getPageConfig().getTitleBarColor().observe(this, this::applyTitleBarColor);
        viewModel.getPageConfig().getTitleTextColor().observe(this, this::applyTitleTextColor);
        viewModel.getPageConfig().getNavHidden().observe(this, this::setNavHidden);
        viewModel.getPageConfig().getWindowType().observe(this, this::applyWindowType);
        binding.toolbar.backIcon.setOnClickListener(this::onBackClicked);
    }

    @Override
    public H5ViewModel provideViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(H5ViewModel.class);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Starts in software layering; showWebView switches to hardware once a page is shown
         // without error.
         binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * Each JS event is opened as a route, and when Router reports a Result it is serialized to
     * JSON and sent back through that event's own callback.
     */
    private void handleJsEvent(JsEventData jsEventData) {
        Router.open(this, jsEventData.route, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                String cb = result.toJsonStr();
                DebugLog.debug(TAG, "-->jsEvent:" + cb);
                jsEventData.callback.respond(cb);
            }
        });
    }

    private void setTitleText(String value) {
        if (!TextUtils.isEmpty(value))
            binding.toolbar.titleText.setText(value);
    }

    private void applyTitleBarColor(String value) {
        Integer color = ViewUtils.parseColor(value);
        if (color != null)
            binding.toolbar.container.setBackgroundColor(color);
    }

    private void applyTitleTextColor(String value) {
        Integer color = ViewUtils.parseColor(value);
        if (color != null)
            binding.toolbar.titleText.setTextColor(color);
    }

    /**
     * INVISIBLE hides only the back icon while keeping its space, so the title does not shift.
     */
    private void setNavHidden(Boolean value) {
        binding.toolbar.backIcon.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Empty shows the toolbar; fullScreen also makes the status bar translucent, hideTitle only
     * hides the toolbar, and fullTrans clears the status bar and every background. Any other value
     * changes nothing, so the toolbar keeps its current visibility.
     */
    private void applyWindowType(String value) {
        // value ==> style: fullTrans|fullScreen|hideTitle
        if (TextUtils.isEmpty(value)) {
            binding.toolbar.getRoot().setVisibility(View.VISIBLE);
        } else
            switch (value) {
                case "fullScreen":
                    QMUIStatusBarHelper.translucent(this);
                    binding.toolbar.getRoot().setVisibility(View.GONE);
                    break;
                case "hideTitle":
                    // hide title bar only, do not change status style.
                    binding.toolbar.getRoot().setVisibility(View.GONE);
                    break;
                case "fullTrans":
                    binding.toolbar.getRoot().setVisibility(View.GONE);
                    setFullTransparentStatusBar(this);
                    binding.webView.setBackgroundColor(Color.TRANSPARENT);
                    binding.rootLayout.setBackgroundColor(Color.TRANSPARENT);
                    binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Without a page config the back press goes straight to the activity. With delegateBack true
     * the page decides through handleWebBack; otherwise web history is popped before the activity
     * closes. Any exception finishes the activity, so a failing page cannot block leaving.
     */
    @Override
    public void onBackPressed() {
        try {
            if (ObjectUtils.isEmpty(viewModel.getPageConfig())) {
                super.onBackPressed();
                return;
            }
            boolean delegate = ValueConverter.toBoolean( viewModel.getPageConfig().getDelegateBack().getValue(),false); // default must be false
            if (delegate) {
                JsBridge.requestBack(binding.webView, this::handleWebBack);

            } else if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else
                super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * cancel true means the page handled back itself and nothing happens here; false falls back to
     * the history-then-close order.
     */
    private void handleWebBack(Boolean cancel){
        if (!cancel) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else
                super.onBackPressed();
        }
    }

    @Override
    public int getVariableId() {
        return BindingIds.H5_VIEW_MODEL;
    }

    /**
     * Reads the url extra directly rather than the url field, because the theme has to be known
     * before the layout is inflated. Only windowType fullTrans selects TransTheme and sets
     * isTransTheme.
     */
    @Override
    public void setTheme(int resid) {
        url = ValueConverter.getBundleString(getIntent().getExtras(), "url");
        if ("fullTrans".equals(ValueConverter.getMapString(WebSessionUtils.getQueryParams(Uri.parse(url)), "windowType"))) {
            isTransTheme = true;
            super.setTheme(AppResources.StyleRes.TransTheme);
        } else {
            super.setTheme(AppResources.StyleRes.AppTheme);
        }
    }

    /**
     * Android delivers onActivityResult before onResume, and onActivityResult clears
     * pickerStarted, so a returning picker has already had its chance to answer. Any callback
     * still pending here is answered with null so the page's chooser is not left waiting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // release any pending file chooser callbacks, unless a picker is still to answer them
        if (pickerStarted)
            return;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }

    }

    private void launchPicker(int acceptType, Intent pickIntent) {
        startPickerIntent(acceptType, pickIntent);
    }

    /**
     * On denial no picker starts and a permission-denied notice is shown; the stored callback is
     * not answered here.
     */
    private void onPermissionResult(int acceptType, Intent pickIntent, Boolean granted) throws Exception {
        if (granted) {
            launchPicker(acceptType, pickIntent);
        } else {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper.showPermissionDenied("");
        }
    }

    private void startPickerIntent(int acceptType, Intent pickIntent) {
        if (acceptType == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pickIntent.setAction(Intent.ACTION_PICK);
                pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pickIntent.setType("image/*");
            }
            startActivityForResult(Intent.createChooser(pickIntent, "File Browser"), REQUEST_PICK_FILE);
            pickerStarted = true;
        } else {
            try {
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
                pickerStarted = true;
            } catch (ActivityNotFoundException e) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests read and write storage together when either is missing and hands the outcome to
     * onPermissionResult; when both are already granted the picker launches directly.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermissionAndPick(int acceptType, Intent pickIntent) {
        RxPermissions rxPermissions = new RxPermissions(this);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean hasPermission = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermission)
            rxPermissions.request(permissions).subscribe(value -> onPermissionResult(acceptType, pickIntent, value));
        else
            launchPicker(acceptType, pickIntent);
    }

    /**
     * Hands a download URL to whichever app handles ACTION_VIEW in a new task; any failure, such
     * as no handler app, is ignored.
     */
    private class ViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Lays content out behind a transparent status bar; setStatusBarColor needs API 21.
     */
    private static void setFullTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }


    /**
     * pickerStarted is cleared first so the onResume that follows releases any callback this
     * result leaves unanswered. Without data the base class's resultIntent is used, and a
     * markUpdateType found in it is forwarded to the page for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pickerStarted = false;
        if (data == null)
            data = resultIntent;

        String markUpdateType = ValueConverter.getIntentString(data,"markUpdateType");
        if (!TextUtils.isEmpty(markUpdateType))
            JsBridge.notifyMarkUpdate(binding.webView, markUpdateType);

        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // parseResult turns a cancel into null and the returned data into a Uri array;
                // below API 21 nothing is answered here and onResume releases the callback with
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (filePathCallback == null) return;
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    filePathCallback = null;
                }
                break;
            // A cancelled pick or missing data answers null.
            case REQUEST_PICK_FILE: {
                if (fileCallback == null) return;
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }
                fileCallback.onReceiveValue(result);
                fileCallback = null;
                break;
            }
            case REQUEST_CAPTURE_IMAGE:
                handleCameraResult();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the error flag so the next load is judged fresh, and swaps the loading view for the
     * page.
     */
    void showWebView() {
        hasLoadError = false;
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.setBackgroundResource(AppResources.DrawableRes.transparent);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.loadingView.stopLoading();
    }

    WebViewClient webViewClient = new WebViewClient() {

        // dismissLoading pairs with the showLoading of state 5. With an error recorded the stored
        // viewType is shown; without one, viewType 2 to 4 still win, and anything else (0 at
        // start) shows the page and calls the onDefaultPageShown hook.
        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLog.debug(TAG, "-->onPageFinished:" + url);
            H5Activity.this.dismissLoading();
            if (hasLoadError) {
                showViewState(viewType);
            } else {
                DebugLog.debug(TAG, "-->mShowViewType-->" + viewType);
                switch (viewType) {
                    case 2:
                        showViewState(2);
                        break;
                    case 3:
                        showViewState(3);
                        break;
                    case 4:
                        showViewState(4);
                        break;
                    default:
                        showWebView();
                        onDefaultPageShown();
                        break;
                }
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            DebugLog.debug(TAG, "-->onPageStarted:" + url);
            // Being offline at page start counts as a network error before any request fails.
            if (!DeviceUtils.isNetworkConnected()) {
                viewType = 2;
                hasLoadError = true;
            }
        }

        // ERROR_CONNECT maps to state 4, ERROR_FILE_NOT_FOUND to 3, and every other code to 2;
        // onPageFinished then displays it.
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String errorUrl) {
            DebugLog.error(TAG, "-->onReceivedError " + errorCode);
            hasLoadError = true;

            switch (errorCode) {
                case ERROR_CONNECT:
                    viewType = 4;
                    break;
                case ERROR_FILE_NOT_FOUND:
                    viewType = 3;
                    break;
                default:
                    viewType = 2;
            }
        }

        // Each SSL error goes to the shared dialog, which proceeds, or cancels and closes the
        // activity, according to the user's choice.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            DebugLog.error(TAG, "-->onReceivedSslError" + error.getPrimaryError());
            showSslErrorDialog(handler);
        }


        // Returning false lets the WebView load the URL itself; true means Router opened it. Types
        // below TYPE_WEB always stay in the WebView, TYPE_WEB leaves it only when Router.hit
        // matches the path, and any higher type always goes to Router.openPlain.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Router.RouteRequest routeRequest = new Router.RouteRequest(request.getUrl().toString(), Router.RouteRequest.TYPE_READ);
            String path = routeRequest.uri.getPath();
            int type = routeRequest.type;
            if (type < Router.RouteRequest.TYPE_WEB) return false;
            if (type == Router.RouteRequest.TYPE_WEB) {
                boolean hit = Router.hit(path, Router.RouteRequest.TYPE_WEB);
                if (!hit) return false;
            }
            Router.openPlain(view.getContext(), request.getUrl().toString(), null);
            return true;
        }

    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // A callback still pending from an earlier chooser is answered with null before being
        // replaced, so that chooser is not left waiting. Only the first accept type is kept, and
        // the picker always starts in image mode (1); returning true tells the WebView the
        // callback will be answered later.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> localfilePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            acceptType = fileChooserParams.getAcceptTypes()[0];
            filePathCallback = localfilePathCallback;
            Intent pickIntent = fileChooserParams.createIntent();
            requestStoragePermissionAndPick(1, pickIntent);
            return true;
        }
    };

    /**
     * Checks for any camera, then asks a camera app to write a JPEG named by System.nanoTime into
     * the app's external DCIM folder.
     */
    public void openCamera() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(this, "no camera", Toast.LENGTH_SHORT).show();
            return;
        }
        String imagePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // Create an image file name
        String fileName = System.nanoTime() + ".jpg";
        this.cameraImageFile = new File(imagePath, fileName);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // Apps targeting above API 23 share the file through the package's fileProvider authority,
        // since file URIs may not be exposed to other apps there; older targets use a plain file
        // URI.
        if (getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M)
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraImageFile);
        else
            uri = Uri.fromFile(cameraImageFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Does nothing if no picture file exists. The file is announced to the media scanner, then the
     * single-Uri callback gets the raw path parsed as a Uri and the multi-Uri callback a file URI;
     * both are cleared after answering.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleCameraResult() {
        if (this.cameraImageFile == null || !this.cameraImageFile.exists()) return;
        Uri uri;
        String path = this.cameraImageFile.getAbsolutePath();
        File file = new File(path);
        uri = Uri.fromFile(file);
        // Scan for the file
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        Uri[] returnUri = {Uri.fromFile(file)};

        if (fileCallback != null) {
            fileCallback.onReceiveValue(Uri.parse(path));
            fileCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(returnUri);
            filePathCallback = null;
        }
    }

    /**
     * State 5 hides toolbar, page and loading view and uses the base showLoading. Every other
     * state shows the loading view over a hidden page: 1 loading, 2 network error, 3 not found, 4
     * connection error, while other numbers leave its content as it was.
     */
    void showViewState(int type) {
        if (type == 5) {
            binding.toolbar.container.setVisibility(View.GONE);
            binding.webView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            showLoading();
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
        switch (type) {
            case 1:
                binding.loadingView.showLoading();
                break;
            case 2:
                binding.loadingView.showNetworkError();
                break;
            case 3:
                binding.loadingView.showNotFound();
                break;
            case 4:
                binding.loadingView.showConnectionError();
                break;
        }
    }

    /**
     * Removes the pattern added in initView before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        WebSessionUtils.removePattern(url);
        super.onDestroy();
    }

    /**
     * Hook for subclasses, called from onPageFinished after a load with no recorded error and no
     * error viewType.
     */
    protected void onDefaultPageShown(){

    }

    /**
     * Does nothing once the activity is destroyed. The dialog is built once, and its listeners
     * read sslErrorHandler when clicked, so they always answer the latest error; a new error while
     * it is showing only replaces that handler.
     */
    void showSslErrorDialog(SslErrorHandler handler) {
         if( isDestroyed())
             return;
        sslErrorHandler = handler;
        if (sslErrorDialog == null) {
            sslErrorDialog = new ConfirmDialog(this);
            sslErrorDialog.setAffirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sslErrorHandler.proceed();
                }
            });
            sslErrorDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sslErrorHandler.cancel();
                    finish();
                }
            });
            sslErrorDialog.setMessage(AppResources.StringRes.cw_web_ssl_error);
        }
        if (!sslErrorDialog.isShowing())
            sslErrorDialog.show();

    }
}
