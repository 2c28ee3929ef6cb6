/*
 * Mutable one-field message holding a brand name, set by the sender and read by the receiver.
 */
package valvaria.library.selectcarstyle2.event;

/**
 * 发给车系界面的品牌名
 */
public class SendBrandIdEvent {
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
