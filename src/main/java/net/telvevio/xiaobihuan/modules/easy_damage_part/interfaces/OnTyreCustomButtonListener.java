/*
 * Declares one no-argument callback that implementers run when the click happens.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.interfaces;

/**
 * 自定义轮胎条目按钮回调
 */
public interface OnTyreCustomButtonListener {

    void onCustomClicked();
}
