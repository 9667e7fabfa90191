package com.bririnix.gamesdk.api.bean.params;

/**
 * What the game buys. The field names are the keys of the map that MCSDK.pay hands on.
 */
public class PayParams {

    private String productId;
    private String productName;
    private String productPrice;
    private String productCount;
    private String currency;

    /** 商品ID */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** 商品名称 */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /** 商品价格 */
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /** 商品数量 */
    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    /** 货币类型 */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Puts "" in each field the game left unset, so every key reaches the project.
     */
    public void checkDefaultValue() {
        if (productId == null) {
            productId = "";
        }
        if (productName == null) {
            productName = "";
        }
        if (productPrice == null) {
            productPrice = "";
        }
        if (productCount == null) {
            productCount = "";
        }
        if (currency == null) {
            currency = "";
        }
    }
}
