/*
 * Describes a group-buy activity with an id, a title and its goods. Only the goods entries
 * implement Parcelable, so each entry can go into an Android Parcel or Intent on its own, while
 * the activity bean itself cannot.
 */
package net.telvevio.xiaobihuan.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** 团购(组合购)活动及其商品 */
public class GroupBuyBean {
    private String id;
    private String title;
    private List<GoodsListBean> goods_list;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public List<GoodsListBean> getGoods_list() { return goods_list; }

    public static class GoodsListBean implements Parcelable {
        private String goods_name;
        private String goods_image_url;
        private String bl_goods_price;
        private String bl_goods_number;
        private String goods_marketprice;

        public String getGoods_name() { return goods_name; }
        public String getGoods_image_url() { return goods_image_url; }
        public String getBl_goods_price() { return bl_goods_price; }
        public String getBl_goods_number() { return bl_goods_number; }
        public String getGoods_marketprice() { return goods_marketprice; }


        /**
         * Returns 0, meaning the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_name);
            dest.writeString(goods_image_url);
            dest.writeString(bl_goods_price);
            dest.writeString(bl_goods_number);
            dest.writeString(goods_marketprice);
        }

        /**
         * Android looks up this static CREATOR by name to rebuild instances from a parcel.
         */
        public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                // Starts from the default constructor and assigns the private fields directly,
                // which is allowed because the creator is nested inside GoodsListBean.
                GoodsListBean b = new GoodsListBean();
                b.goods_name = in.readString();
                b.goods_image_url = in.readString();
                b.bl_goods_price = in.readString();
                b.bl_goods_number = in.readString();
                b.goods_marketprice = in.readString();
                return b;
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };
    }
}
