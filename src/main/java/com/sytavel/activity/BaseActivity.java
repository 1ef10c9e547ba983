/*
 * Common base for screens that need the shared JSON, HTTP, session and image-loader helpers, plus
 * per-screen loading and message dialogs. onCreate fills the static fields anew each time any
 * subclass is created, so every screen shares whatever the most recent one built. Subclasses call
 * super.onCreate before setContentView. showToast keeps a single toast across all screens.
 */
package com.sytavel.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.sytavel.common.UserSession;
import com.sytavel.net.HttpClient;
import com.sytavel.view.LoadingDialog;
import com.sytavel.view.MessageDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {
    public static  Gson gson;

    public static HttpClient httpHelper;

    public static UserSession session;
    PackageInfo packageInfo;


    public static int versionCode;

    public static String versionName = "";

    public  Bundle extras;
    public  LoadingDialog loadingDialog;
    public  MessageDialog messageDialog;

    public static ImageLoader imageLoader;

    public static String payMode = "online";

    /**
     * Reused by showToast, so a new message replaces the visible text instead of queueing another
     * toast.
     */
    public static Toast toast;

    public void showToast(String msg) {
        if (toast==null) {
            toast = Toast.makeText(getApplicationContext(), msg,
                    Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set; that holds because subclasses
        // call super.onCreate first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            packageInfo = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packageInfo.versionName;
        versionCode = packageInfo.versionCode;

        extras = new Bundle();

        gson = new Gson();
        httpHelper = new HttpClient();
        session = new UserSession(getApplicationContext());

        // The style is looked up by name at runtime, and getIdentifier yields 0 when no such style
        // exists.
        loadingDialog = new LoadingDialog(
                this,
                getResources().getIdentifier("MyDialog", "style",
                        getPackageName()));

        messageDialog = new MessageDialog(
                this,
                getResources().getIdentifier("MyDialog", "style",
                        getPackageName()));
        imageLoader = ImageLoader.getInstance();

        super.onCreate(savedInstanceState);
    }
}
