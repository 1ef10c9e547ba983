/*
 * Base for the app's fragments that, on creation, reads the package version and builds the shared
 * helpers: HTTP client, JSON parser, session, image loader and a loading dialog. Most helpers are
 * static, so each fragment's onCreate replaces the instances every fragment uses, and subclasses
 * must call super.onCreate before touching them.
 */
package com.sytavel.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.sytavel.common.UserSession;
import com.sytavel.net.HttpClient;
import com.sytavel.view.LoadingDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends Fragment {

    public static int versionCode;

    public static HttpClient httpClient;

    public Bundle bundle;

    public LoadingDialog loadingDialog;

    public static Toast toast;

    public static Gson gson;

    public static UserSession session;

    public static ImageLoader imageLoader;

    PackageInfo packageInfo;

    public static String networkStatus = "online";

    public static String versionName = "";

    /**
     * Reuses a single static toast, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    public void showToast(String key) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), key, Toast.LENGTH_SHORT);
        } else {
            toast.setText(key);
        }
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionName = packageInfo.versionName;
        versionCode = packageInfo.versionCode;

        bundle = new Bundle();
        gson = new Gson();
        httpClient = new HttpClient();
        session = new UserSession(getActivity());
        // The dialog theme is looked up by name at run time; getIdentifier returns 0 when no such
        // style exists.
        loadingDialog = new LoadingDialog(getActivity(), getResources()
                .getIdentifier("MyDialog", "style", getActivity().getPackageName()));
        imageLoader = ImageLoader.getInstance();
        super.onCreate(savedInstanceState);
    }

}
