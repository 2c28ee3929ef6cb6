/*
 * Lists the home modules, each made of a name string, an icon string and a modle_key string.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 首页功能模块 (application/mainclassmodel) */
public class MainClassModelBean {
    private List<ModelListBean> modelList;

    public List<ModelListBean> getModelList() { return modelList; }

    public static class ModelListBean {
        private String name;
        private String icon;
        private String modle_key;

        public String getName() { return name; }
        public String getIcon() { return icon; }
        public String getModle_key() { return modle_key; }
    }
}
