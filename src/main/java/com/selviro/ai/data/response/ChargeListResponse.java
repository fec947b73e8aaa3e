package com.selviro.ai.data.response;

import java.util.List;

/** Answer of the charge-list request: the plans the user can buy. */
public class ChargeListResponse extends CommonResponse<List<ChargeListResponse.ChargeItem>> {

    /** One plan: its id, name and price. */
    public static class ChargeItem {
        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public String toString() {
            return "ChargeItem{id=" + id + ", name=" + name + ", price=" + price + "}";
        }
    }
}
