/*
 * Wraps the greenDAO data-access object for EpcSubPartBean rows in a process-wide singleton,
 * offering inserts, lookups by the Parts_original column, count changes and deletes. The DAO is
 * fetched once from the application's DAO session when the first instance is built, and every
 * method then shares it. Counts are stored in part_num as strings, so the increment and decrement
 * paths parse them with Integer.valueOf, adjust them and write the row back with update. Lookups
 * by code either repeat the same query-builder chain or go through selectByKpsCode.
 */
package net.telvevio.xiaobihuan.modules.epc.db;

import android.content.Context;
import android.util.Log;

import java.util.List;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.gen.EpcSubPartBeanDao;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;

public class EPCPartDbManager {

    public static final String TAG = "EPCPartDbManager";

    /**
     * Created lazily by getInstance; the context from the first call is the one kept, and contexts
     * passed on later calls are ignored.
     */
    private static EPCPartDbManager mInstance;

    private Context mContext;
    private  EpcSubPartBeanDao epcSubPartBeanDao;

    private EPCPartDbManager(Context context) {
        this.mContext = context;
        epcSubPartBeanDao = UQiApplication.getInstance().getDaoSession().getEpcSubPartBeanDao();
    }

    public static EPCPartDbManager getInstance(Context context) {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both saw null from each building one.
        if (mInstance == null) {
            synchronized (EPCPartDbManager.class) {
                if (mInstance == null) {
                    mInstance = new EPCPartDbManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 插入单个对象
     *
     * @param epcSubPartBean
     * @return
     */
    public long insert(EpcSubPartBean epcSubPartBean) {
        return epcSubPartBeanDao.insert(epcSubPartBean);
    }

    /**
     * 插入多个对象
     *
     * @param epcSubPartBeans
     */
    public void insertAll(List<EpcSubPartBean> epcSubPartBeans) {
        // insertInTx writes the whole list inside one database transaction rather than committing
        // row by row.
        epcSubPartBeanDao.insertInTx(epcSubPartBeans);
    }


    public boolean isExistPartByOE(String kpsCode) {
        // Fetches every matching row only to test whether any exists; a count above zero yields
        // true.
        List<EpcSubPartBean> list = epcSubPartBeanDao.queryBuilder()
                .where(EpcSubPartBeanDao.Properties.Parts_original.eq(kpsCode))
                .list();
        return list.size() > 0 ? true : false;
    }

    /**
     * 更新新增和删除配件的数量操作
     * @param context
     * @param kpsCode
     * @param addOperator
     */
    public void updatePatrNumber(Context context, String kpsCode, String addOperator) {
        EpcSubPartBean user = epcSubPartBeanDao.queryBuilder()
                .where(EpcSubPartBeanDao.Properties.Parts_original.eq(kpsCode))
                .build()
                .unique(); //有唯一约束

        if (user == null) {
            return;
        }

        // Only "ADD" and "SUB" act; any other operator string leaves the row untouched, and a null
        // operator throws from equals.
        if (addOperator.equals("ADD")) {
            //数量增加
            String num = (Integer.valueOf(user.getPart_num()) + 1) + "";
            user.setPart_num(num);
            epcSubPartBeanDao.update(user);
        } else if (addOperator.equals("SUB")) {
            // A count above zero is decremented and saved, so "1" becomes "0" and the row stays; a
            // further SUB on "0" deletes the row and shows a toast. A non-numeric count makes
            // Integer.valueOf throw NumberFormatException.
            int numInt = Integer.valueOf(user.getPart_num());
            if (numInt > 0) {
                user.setPart_num((numInt - 1) + "");
                epcSubPartBeanDao.update(user);
            } else {
                epcSubPartBeanDao.delete(user);
                ToastUtil.showShort(context, "配件已删除！");
            }
        }
    }

    /**
     * Performs the same increment as the "ADD" branch of updatePatrNumber, e.g. "3" becomes "4",
     * and does nothing when no row has this code.
     */
    public void addPatrNumber(Context context, String kpsCode) {
        //查询
        EpcSubPartBean user = epcSubPartBeanDao.queryBuilder()
                .where(EpcSubPartBeanDao.Properties.Parts_original.eq(kpsCode))
                .build()
                .unique(); //有唯一约束

        if (user == null) {
            return;
        }

        //数量增加
        String num = (Integer.valueOf(user.getPart_num()) + 1) + "";
        user.setPart_num(num);
        epcSubPartBeanDao.update(user);

    }



    /**
     * Returns the one row matching kpsCode, or null when none matches; the update and delete
     * methods below use that null to detect absence.
     */
    public EpcSubPartBean selectByKpsCode( String kpsCode){
        //查询
        EpcSubPartBean user = epcSubPartBeanDao.queryBuilder()
                .where(EpcSubPartBeanDao.Properties.Parts_original.eq(kpsCode))
                .build()
                .unique(); //有唯一约束
        if (user != null){
            return user;
        }
        return null ;

    }
    //更新数量
    public boolean updatePatrNumber(String kpsCode,String num){

        // Overwrites part_num with num exactly as given, without parsing it; returns false when no
        // row has this code.
        EpcSubPartBean user = selectByKpsCode(kpsCode);
        if (user != null){
            user.setPart_num(num);
            epcSubPartBeanDao.update(user);
            return true;
        }
        return false;
    }

    //更新数量
    public boolean updatePartNumber(long _id,String num){

        // load finds the row by primary key instead of by code; false means no row has that _id.
        EpcSubPartBean user = epcSubPartBeanDao.load(_id);
        if (user != null){
            user.setPart_num(num);
            epcSubPartBeanDao.update(user);
            return true;
        }
        return false;
    }

    public void deleteByKpsCode(String kpsCode) {
        // When no row matches, null is passed on to delete, where any exception is caught and
        // logged instead of thrown.
        EpcSubPartBean user = selectByKpsCode(kpsCode);
        delete(user);
    }


    /**
     * 更新配件大全文件夹的数据
     * @param epcSubPartBean
     */
    public void updatePart(EpcSubPartBean epcSubPartBean) {
        // Goes through update, so failures are logged rather than thrown, unlike the count
        // methods, which call the DAO directly.
        update(epcSubPartBean);
    }

    //删除单个数据
    public void delete(EpcSubPartBean epcSubPartBean) {
        try {

            epcSubPartBeanDao.delete(epcSubPartBean);
        } catch (Exception e) {
            Log.w(TAG, "delete Exception", e);
        }
    }

    //修改单个数据
    public void update(EpcSubPartBean epcSubPartBean) {
        try {

            epcSubPartBeanDao.update(epcSubPartBean);
        } catch (Exception e) {
            Log.w(TAG, "delete Exception", e);
        }
    }


    //查询所有数据
    public List<EpcSubPartBean> queryAllList() {

        // Returns every row of the table, with no filter applied here.
        return epcSubPartBeanDao.loadAll();
    }

    public void deleteAllList() {

        // Removes every row of the table in one call.
        epcSubPartBeanDao.deleteAll();
    }
}
