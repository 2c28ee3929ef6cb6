// Stand-in for GrowingIO SDK (com.growingio.android.sdk): analytics hooks, all no-ops (nothing is tracked).
package com.growingio.android.sdk.autoburry;

/**
 * Every hook has an empty body here, so nothing is recorded, whereas GrowingIO's agent records
 * these events for its analytics.
 */
public class VdsAgent {
    public static void onClick(Object o, Object a) {}
    public static void onClick(Object o, Object a, Object b) {}
    public static void onItemClick(Object o, Object a, Object b, Object c, Object d) {}
    public static void onCheckedChanged(Object o, Object a, Object b) {}
    public static void onGroupClick(Object o, Object a, Object b, Object c, Object d) {}
    public static void onChildClick(Object o, Object a, Object b, Object c, Object d, Object e) {}
    public static void onOptionsItemSelected(Object o, Object item) {}
    public static void handleClickResult(Object result) {}
    public static void showToast(Object toast) {}
    public static void showDialog(Object dialog) {}
    public static void showAlertDialogBuilder(Object builder, Object dialog) {}
    public static void showAsDropDown(Object popup, Object anchor, Object x, Object y) {}
    public static void showAtLocation(Object popup, Object parent, Object gravity, Object x, Object y) {}
    public static void onFragmentResume(Object fragment) {}
    public static void onFragmentPause(Object fragment) {}
    public static void onFragmentHiddenChanged(Object fragment, Object hidden) {}
    public static void setFragmentUserVisibleHint(Object fragment, Object visible) {}
    public static void onFragmentShow(Object ft, Object fragment, Object result) {}
    public static void onFragmentTransactionAdd(Object ft, Object id, Object fragment, Object result) {}
    public static void onFragmentTransactionAdd(Object ft, Object id, Object fragment, Object tag, Object result) {}
    public static void onFragmentTransactionReplace(Object ft, Object id, Object fragment, Object result) {}
    public static void onNewIntent(Object o, Object intent) {}
    public static void onBroadcastReceiver(Object o, Object context, Object intent) {}
    public static void onLocationChanged(Object o, Object location) {}
    public static void loadUrl(Object view, Object url) {}
    public static void loadDataWithBaseURL(Object view, Object a, Object b, Object c, Object d, Object e) {}
}
