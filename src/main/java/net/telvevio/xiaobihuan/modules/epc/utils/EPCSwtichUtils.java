/*
 * Converts an EpcPartBean into a new EpcSubPartBean. It copies the id, picture number, name,
 * factory code, price and picture path, mostly as strings, and marks every result as an
 * original-factory part.
 */
package net.telvevio.xiaobihuan.modules.epc.utils;

import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;

public class EPCSwtichUtils {

    /**
     * Returns null when the input is null, so callers must check the result.
     */
    public static EpcSubPartBean EpcPartBeanSwitchToEpcSubPartBean(EpcPartBean mEpcPartBean) {
        if (mEpcPartBean != null) {
            EpcSubPartBean mEpcSubPartBean = new EpcSubPartBean();
            // Appending "" turns each value into a string; a null reference becomes the text
            // "null" rather than staying null.
            mEpcSubPartBean.setPart_id(mEpcPartBean.getGp_id() + "");//Id
            mEpcSubPartBean.setPic_sequence(mEpcPartBean.getPic_sequence() + "");
            mEpcSubPartBean.setPart_name(mEpcPartBean.getKps_name() + "");//零件名称；
            mEpcSubPartBean.setPart_order(mEpcPartBean.getKps_code() + "");//原厂编码；
            mEpcSubPartBean.setQuality_source("原厂件");//品质来源(原厂件或其他厂件)
            mEpcSubPartBean.setPart_num(mEpcPartBean.getPart_number() + "");//图片编号；
            mEpcSubPartBean.setPart_img(mEpcPartBean.getPic_path() + "");//    图片地址；
            mEpcSubPartBean.setFoursprice(mEpcPartBean.getPrice_4s() + "");//4s店参考价；
            // Copied without appending "", so a null timer name stays null here.
            mEpcSubPartBean.setStandard_name(mEpcPartBean.getTimer_name());//主厂规格
            mEpcSubPartBean.setParts_original(mEpcPartBean.getKps_code() + "");
            mEpcSubPartBean.setRemark("");
            // Overwrites the picture path set above, so part_img ends empty and the path survives
            // only in parts_imagepath.
            mEpcSubPartBean.setPart_img("");//配件图片
            mEpcSubPartBean.setParts_imagepath(mEpcPartBean.getPic_path());
            return mEpcSubPartBean;
        } else {
            return null;
        }
    }

}
