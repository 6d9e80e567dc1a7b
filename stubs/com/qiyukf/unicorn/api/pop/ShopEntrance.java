// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the shop entrance shown in a chat.
package com.qiyukf.unicorn.api.pop;

public class ShopEntrance {

    private String logo;

    public static class Builder {
        private final ShopEntrance entrance = new ShopEntrance();

        public Builder setLogo(String logo) {
            entrance.logo = logo;
            return this;
        }

        public ShopEntrance build() {
            return entrance;
        }
    }
}
