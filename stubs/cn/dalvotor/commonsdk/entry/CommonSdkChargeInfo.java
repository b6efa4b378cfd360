/* Replacement of the common SDK, the host program that loads this plug-in: no registry serves it. */
package cn.dalvotor.commonsdk.entry;

/**
 * One order: filled by the host, its state set by the plug-in once the order server answered.
 */
public class CommonSdkChargeInfo {
    private int amount;
    private String productName;
    private String orderId;
    private boolean state;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
