package net.telvevio.xiaobihuan.common.interfaces;

/**
 * @类:TitleChangeListener
 * @描述: 列表页把数量告诉宿主, 用于更新第 position 个选项卡的标题
 */
public interface TitleChangeListener {
    void onMyTitleChange(int position, String title);
}
