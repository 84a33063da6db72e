// The stand-in for the app's backend: the list of areas whose endpoints the server answers.
package standin.backend;

/** Registers every area's routes. */
final class Api {
    private Api() {
    }

    static void register(Router r) {
        SystemApi.register(r);
        MemberApi.register(r);
        HomeApi.register(r);
        CartApi.register(r);
        ShopApi.register(r);
        MaterialApi.register(r);
        OrderApi.register(r);
        AddressApi.register(r);
        AccountApi.register(r);
        GoodsApi.register(r);
        ActivityApi.register(r);
        CouponApi.register(r);
        DiscoveryApi.register(r);
        WalletApi.register(r);
        AfterSalesApi.register(r);
        CommunityApi.register(r);
        ChatbotApi.register(r);
        GardenApi.register(r);
        ShopOwnerApi.register(r);
        TeamApi.register(r);
    }
}
