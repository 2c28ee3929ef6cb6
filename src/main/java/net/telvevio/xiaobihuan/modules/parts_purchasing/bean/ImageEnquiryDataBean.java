/*
 * Bundles a list of image responses with one remark. The list starts empty and the remark starts
 * as an empty string, so neither getter returns null unless a setter stores null.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageEnquiryDataBean implements Serializable {

    List<ImageResposeBean> imageResposeBeanList = new ArrayList<>();
    String remark = "";

    public List<ImageResposeBean> getImageResposeBeanList() {
        return imageResposeBeanList;
    }

    public void setImageResposeBeanList(List<ImageResposeBean> imageResposeBeanList) {
        this.imageResposeBeanList = imageResposeBeanList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
