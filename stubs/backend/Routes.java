/*
 * Part of the stand-in for the shop's backend server (see Backend): registers each area's paths.
 */
package backend;

final class Routes {
    private Routes() {
    }

    static void registerAll(Backend b) {
        MarketRoutes.register(b);
        StoreRoutes.register(b);
        MoneyRoutes.register(b);
        TakeoutRoutes.register(b);
        ShopRoutes.register(b);
        AccountRoutes.register(b);
        LiveRoutes.register(b);
        LiveHomeRoutes.register(b);
        PromoRoutes.register(b);
        OtherOrderRoutes.register(b);
    }
}
