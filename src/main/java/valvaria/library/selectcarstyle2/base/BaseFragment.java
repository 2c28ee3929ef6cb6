/*
 * Base fragment that inflates the subclass layout, binds ButterKnife fields to it, and calls
 * initEventAndData once the view is created. It also keeps a single progress dialog shown and
 * hidden through startLoading and stopLoading. getAccess_token fetches a fresh data-service token
 * asynchronously, using credentials read from the app's default SharedPreferences, and writes the
 * new token back under access_token.
 */
package valvaria.library.selectcarstyle2.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle2.model.net.RetrofitHelper;

/**
 * 基类：Fragment（布局、ButterKnife、加载框，数据接口令牌存在应用的默认 SharedPreferences 中）
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 数据接口令牌的键，与应用 Constant.access_token 相同
     */
    public static final String access_token = "access_token";
    /**
     * Preference keys under which the data account name and password are read.
     */
    private static final String datausername = "datausername";
    private static final String datapassword = "datapassword";

    /**
     * Set in onAttach; null before the fragment is attached.
     */
    private Activity mActivity;
    private Unbinder mUnBinder;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public Activity getContext() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound to the inflated view, not the activity, so only this fragment's layout is
        // searched.
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The view is already in the activity here, so initEventAndData may look views up through
     * the activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    /**
     * Returns dv when the key is absent from the default preferences.
     */
    public String getString(Context context, String key, String dv) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, dv);
    }

    /**
     * The message is applied only when the dialog is first created, so a second call with a
     * different msg keeps the old text until stopLoading has cleared the dialog.
     */
    public void startLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * Dropping the reference makes the next startLoading build a fresh dialog with its own
     * message; calling this with no dialog shown does nothing.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 获取token：oauth/token 用登录时保存的数据账号，新令牌存回 access_token
     */
    public void getAccess_token() {
        // The application context is captured so the callback does not depend on the fragment
        // still being attached.
        final Context context = mActivity.getApplicationContext();
        // Passes three fixed strings followed by the stored password and user name, each read as
        // empty when not saved.
        RetrofitHelper.getUDataApis().getGETNEWDATAACCESSTOKEN("mobile", "mobile", "password",
                getString(context, datapassword, ""), getString(context, datausername, ""))
                .enqueue(new Callback<SearchBrandResposeBean>() {
                    @Override
                    public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
                        SearchBrandResposeBean body = response.body();
                        // Stores the token only when a body with a non-null access_token arrived;
                        // any other reply leaves the saved token as it was.
                        if (body != null && body.getAccess_token() != null) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString(access_token, body.getAccess_token()).apply();
                        }
                    }

                    // A network failure stores nothing, leaving the saved token unchanged.
                    @Override
                    public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; mUnBinder is non-null here because
        // onCreateView always runs before onDestroyView.
        mUnBinder.unbind();
    }
}
