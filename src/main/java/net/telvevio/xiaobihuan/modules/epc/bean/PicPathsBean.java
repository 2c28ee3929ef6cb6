/*
 * Wraps the list of pictures, each an EpcPartListBean with its parts, read through one getter.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** 配件图列表 (listCarPartByEpcAndTid.do 的 data) */
public class PicPathsBean {
    private List<EpcPartListBean> picPaths;

    public List<EpcPartListBean> getPicPaths() { return picPaths; }
}
